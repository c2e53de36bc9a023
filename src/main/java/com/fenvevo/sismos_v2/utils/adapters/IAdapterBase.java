/*
 * Lets callers set a row click listener and fetch an item by position.
 */
package com.fenvevo.sismos_v2.utils.adapters;

import com.fenvevo.sismos_v2.utils.listeners.RecyclerItemClickListener;

public interface IAdapterBase {

    void setItemClickListener(RecyclerItemClickListener onItemClickListener);
    Object  getItem(int i);


}
