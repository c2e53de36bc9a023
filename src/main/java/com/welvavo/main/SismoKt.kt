package com.welvavo.main
