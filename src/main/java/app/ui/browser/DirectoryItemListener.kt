package app.ui.browser

import app.ads.ui.files.OnItemClickListener

/**
 * Item listener set on the browse list's adapter; keeps a reference to the owning [BrowseFragment].
 */
class DirectoryItemListener(@JvmField val fragment: BrowseFragment) : OnItemClickListener.ThrottledItemClickListener()
