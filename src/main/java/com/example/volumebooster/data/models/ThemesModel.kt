package com.example.volumebooster.data.models

/**
 * A theme preview: built with the preview drawable (flag) and the theme's name, read as
 * themeImage and themeName.
 */
class ThemesModel(flag: Int, name: String) {
    val themeImage: Int = flag
    val themeName: String = name
}
