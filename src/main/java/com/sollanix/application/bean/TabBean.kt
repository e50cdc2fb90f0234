/*
 * Tab entry with a mutable, nullable name and selection state.
 */
package com.sollanix.application.bean

class TabBean {
    var name: String? = null
    var isSelect: Boolean? = null

    /**
     * Leaves isSelect null rather than false.
     */
    constructor(name: String) {
        this.name = name
    }

    constructor(name: String, isSelect: Boolean) {
        this.name = name
        this.isSelect = isSelect
    }

    constructor()
}
