package com.welvavo.earhquake.utils
