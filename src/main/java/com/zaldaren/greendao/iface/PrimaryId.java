package com.zaldaren.greendao.iface;

import com.zaldaren.greendao.annotations.Column;

/**
 * Entity identified by a Long primary key id.
 */
public interface PrimaryId {
	
	/**
	 * Only primaryKey is set. Every other Column attribute keeps its default.
	 */
	@Column(primaryKey=true)
	Long getId();
}
