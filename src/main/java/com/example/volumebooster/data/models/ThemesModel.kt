package com.example.volumebooster.data.models

/**
 * A theme preview: its preview drawable and the theme's name.
 */
class ThemesModel(val themeImage: Int, val themeName: String)
