/*
 * Callback that receives a clicked row's position and its item as an Object.
 */
package com.fenvevo.sismos_v2.utils.listeners;

public interface RecyclerItemClickListener {
    void OnItemClickListener(int position, Object object);
}
