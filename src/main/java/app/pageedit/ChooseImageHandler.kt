package app.pageedit

/**
 * The choose-image layout's handler variable; no expression of the layout reads it.
 */
class ChooseImageHandler(val fragment: PageEditFragment)
