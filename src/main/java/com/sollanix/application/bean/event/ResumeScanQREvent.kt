/*
 * Marker event with no fields; its type alone is the signal.
 */
package com.sollanix.application.bean.event

class ResumeScanQREvent
