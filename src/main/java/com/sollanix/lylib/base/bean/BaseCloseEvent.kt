/*
 * Declares an empty class that holds no state or behaviour.
 */
package com.sollanix.lylib.base.bean

class BaseCloseEvent
