/*
 * Process-wide key-value map reached through a lazily created singleton. The map is created
 * together with the instance inside the double-checked lock, and put and get synchronize on that
 * instance. Putting an existing key replaces its value.
 */
package com.valnovan.android.adf.net;

import java.util.HashMap;

public class SharedStore {

	private static HashMap<String, Object> store = null;
	private SharedStore() {
		
	}
	
	private static SharedStore instance = null;
	public static SharedStore getInstance() {
		if(SharedStore.instance == null) {
			synchronized(SharedStore.class) {
				if(SharedStore.instance == null) {
					SharedStore.instance = new SharedStore();
					SharedStore.store = new HashMap<String, Object>();
				}
			}
		}
		return SharedStore.instance;
	}
	
	public synchronized void  put(String key, Object value) {
		store.put(key, value);
	}
	
	public synchronized Object get(String key) {
		return store.get(key);
	}
}
