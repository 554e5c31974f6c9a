/*
 * Holds several list adapters but shows only one at a time, forwarding counts, items, ids and
 * views to the active one. Switching adapters calls notifyDataSetChanged so the list reloads. View
 * types of all children share one combined range, so each child keeps distinct type numbers for
 * recycling. Observers are registered on every child, so changes in any child reach the list.
 */
package com.valnovan.android.fenjile.common.util;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class MergeAdapter extends BaseAdapter
{
	/**
	 * Set at construction; the order decides each child's view-type offset.
	 */
	private List<BaseAdapter> adapters = new ArrayList();
	/**
	 * Null only when constructed with no adapters; every getter then falls back to an empty result
	 * or BaseAdapter's default.
	 */
	private BaseAdapter currentAdapter;

	public MergeAdapter(BaseAdapter... adapters)
	{
		if (adapters != null && adapters.length > 0) {
			this.adapters.addAll(Arrays.asList(adapters));
			this.currentAdapter = (BaseAdapter)this.adapters.get(0);
		}

	}

	public void setActiveIndex(int index)
	{
		// Out-of-range indices are ignored, and selecting the already active adapter sends no
		// notification.
		if (index >= 0 && index < this.adapters.size()) {
			BaseAdapter adapter = this.adapters.get(index);
			if (this.currentAdapter != adapter) {
				this.currentAdapter = adapter;
				this.notifyDataSetChanged();
			}
		}

	}

	public void setActiveAdapter(BaseAdapter adapter)
	{
		// An adapter that is not in the list is ignored, so the active adapter is always a member
		// or null.
		if (this.currentAdapter != adapter && this.adapters.indexOf(adapter) >= 0) {
			this.currentAdapter = adapter;
			this.notifyDataSetChanged();
		}

	}

	@Override
	public int getCount()
	{
		return this.currentAdapter != null ? this.currentAdapter.getCount() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		return this.currentAdapter != null ? this.currentAdapter.getItem(position) : null;
	}

	@Override
	public boolean areAllItemsEnabled()
	{
		return this.currentAdapter != null ? this.currentAdapter.areAllItemsEnabled() : super.areAllItemsEnabled();
	}

	@Override
	public boolean isEnabled(int position)
	{
		return this.currentAdapter != null ? this.currentAdapter.isEnabled(position) : super.isEnabled(position);
	}

	@Override
	public boolean hasStableIds()
	{
		return this.currentAdapter != null ? this.currentAdapter.hasStableIds() : super.hasStableIds();
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer)
	{
		Iterator<BaseAdapter> iterator = this.adapters.iterator();

		while(iterator.hasNext()) {
			BaseAdapter adapter = (BaseAdapter)iterator.next();
			adapter.registerDataSetObserver(observer);
		}

		// The observer goes on every child as well as on this adapter. A change sent through the
		// active child and then through super therefore reaches it twice.
		super.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer)
	{
		Iterator<BaseAdapter> iterator = this.adapters.iterator();

		while(iterator.hasNext()) {
			BaseAdapter adapter = (BaseAdapter)iterator.next();
			adapter.unregisterDataSetObserver(observer);
		}

		super.unregisterDataSetObserver(observer);
	}

	@Override
	public void notifyDataSetChanged()
	{
		if (this.currentAdapter != null) {
			this.currentAdapter.notifyDataSetChanged();
		}

		super.notifyDataSetChanged();
	}

	@Override
	public void notifyDataSetInvalidated()
	{
		if (this.currentAdapter != null) {
			this.currentAdapter.notifyDataSetInvalidated();
		}

		super.notifyDataSetInvalidated();
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent)
	{
		return this.currentAdapter != null ? this.currentAdapter.getDropDownView(position, convertView, parent) : super.getDropDownView(position, convertView, parent);
	}

	@Override
	public int getItemViewType(int position)
	{
		if (this.currentAdapter != null) {
			int i = this.adapters.indexOf(this.currentAdapter);
			if (i >= 0) {
				int offset = 0;
				// Sums the type counts of the children before the active one. Example: with
				// children of 2, 3 and 1 types and the third active, the offset is 5, its type 0
				// maps to 5, and getViewTypeCount returns 6.
				for (int j = 0; j < i; ++j) {
					offset += this.adapters.get(j).getViewTypeCount();
				}
				return offset + this.currentAdapter.getItemViewType(position);
			}
		}
		return super.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount()
	{
		int count = 0;
		// With no children, BaseAdapter's default count is used.
		if (this.adapters.size() > 0) {
			for (BaseAdapter adapter : this.adapters) {
				count += adapter.getViewTypeCount();
			}
		}
		else {
			count = super.getViewTypeCount();
		}
		return count;
	}

	@Override
	public boolean isEmpty()
	{
		return this.currentAdapter != null ? this.currentAdapter.isEmpty() : super.isEmpty();
	}

	@Override
	public long getItemId(int position)
	{
		return this.currentAdapter != null ? this.currentAdapter.getItemId(position) : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Null when no adapter is active; getCount is then 0.
		return this.currentAdapter != null ? this.currentAdapter.getView(position, convertView, parent) : null;
	}
}
