/*
 * Has no fields, so the event's type alone is its whole signal.
 */
package com.sollanix.application.bean.event

class RefreshPartnerEvent {
}
