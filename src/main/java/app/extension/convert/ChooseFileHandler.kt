package app.extension.convert

/**
 * The chooser screen's data-binding handler variable; it keeps the fragment the layout belongs to.
 */
class ChooseFileHandler(val fragment: ExtensionChooserFragment)
