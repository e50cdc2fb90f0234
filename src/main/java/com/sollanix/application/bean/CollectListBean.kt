/*
 * Pairs CollectItem records with a totalCount stored separately, not computed from items.
 */
package com.sollanix.application.bean

data class CollectListBean(val items: List<CollectItem>,
                           val totalCount: Int)
