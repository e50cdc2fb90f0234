// Stand-in for the Kace runtime (com.kanyun.kace, not served here): the interface Activities and
// Fragments declare so that `AndroidExtensions by AndroidExtensionsImpl()` gives them the view cache.
package com.kanyun.kace

interface AndroidExtensions : AndroidExtensionsBase
