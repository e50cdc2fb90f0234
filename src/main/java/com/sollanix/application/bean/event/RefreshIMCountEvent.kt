/*
 * Defines a class with no properties, so only its type identifies instances.
 */
package com.sollanix.application.bean.event

class RefreshIMCountEvent
