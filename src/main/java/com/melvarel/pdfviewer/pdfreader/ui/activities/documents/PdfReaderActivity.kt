/*
 * Displays a PDF from an intent's URI in a PdfView, with a toolbar and bottom bar for sharing,
 * screenshots, printing, scroll direction, day and night colours, jumping to a page, favouriting
 * and deleting. handleIntent and loadPdfFromIntent pick the URI, may record a passed PdfModels in
 * the Room database, and start the first load. Each later toggle rebuilds the view from fileUri
 * with the stored password, currentPage and the two flags verticalScroll and dayMode.
 * onPageChanged keeps currentPage up to date, so a rebuild reopens at the same page. Deletion goes
 * through a storage permission check whose result handling can be replayed from onResume, and
 * EventBus messages arrive only between onStart and onStop.
 */
package com.melvarel.pdfviewer.pdfreader.ui.activities.documents

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.print.PrintAttributes
import android.print.PrintManager
import android.provider.OpenableColumns
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.transition.TransitionManager
import app.databinding.ViewerBaseBinding
import app.print.document.FilePrintAdapter
import app.ui.callbacks.pdf.NoOpDialogListener
import app.ui.callbacks.pdf.PageNumberInputHandler
import app.ui.callbacks.pdf.PasswordInputHandler
import app.ui.callbacks.pdf.PdfCloseHandler
import app.ui.callbacks.pdf.PdfExitCallback
import app.ui.callbacks.pdf.PdfFinishCallback
import app.ui.callbacks.pdf.PdfLoadErrorDialogHandler
import app.ui.callbacks.pdf.PermissionSettingsListener
import app.dialog.DeleteFileDialog
import app.dialog.GoToPageDialog
import app.dialog.PasswordInputDialog
import app.ui.dragndrop.AnimatedLayout
import app.pdf.files.UriPathResolver
import app.ads.dialog.AdManager
import app.pdf.files.CommonUtils
import app.extension.viewmodel.HomeViewModel
import com.melvarel.pdfviewer.pdfreader.R
import com.melvarel.pdfviewer.pdfreader.base.BaseActivity
import com.melvarel.pdfviewer.pdfreader.base.GlobalApp
import com.melvarel.pdfviewer.pdfreader.databases.PdfRoomDatabase
import com.melvarel.pdfviewer.pdfreader.models.MessageEvent
import com.melvarel.pdfviewer.pdfreader.models.PdfFavorite
import com.melvarel.pdfviewer.pdfreader.models.PdfModels
import com.melvarel.pdfviewer.pdfreader.ui.activities.screenshots.ScreenshotActivity
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.util.FitPolicy
import common.utils.ViewUtils as FunctionUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import core.file.FileOpener
import shared.helper.PermissionUtils
import shared.listener.ActionListener
import java.io.File
import java.io.FileOutputStream

class PdfReaderActivity : BaseActivity(), ActionListener, OnPageChangeListener {
    private lateinit var binding: ViewerBaseBinding
    /**
     * Read-only accessor for binding. Like binding itself, it throws if read before onCreate has
     * assigned it.
     */
    val mBinding get() = binding
    /**
     * Set on each handleIntent call and read by every rebuild, share, print and delete. A null
     * value or a blank path makes loadPdfFromIntent finish the activity.
     */
    var fileUri: Uri? = null
    /**
     * True while pages scroll vertically. The orientation button flips it, and the mode button
     * reads it so that each rebuild keeps the other setting.
     */
    private var verticalScroll = true
    /**
     * True for day colours. The mode button flips it, and the orientation button reads it to
     * choose nightMode on its rebuild.
     */
    private var dayMode = true
    @JvmField var passwordDialog: PasswordInputDialog? = null
    /**
     * Zero-based page index written by onPageChanged. Every rebuild passes it as defaultPage, so
     * the reader stays on the same page.
     */
    private var currentPage = 0
    /**
     * Tracks whether the current file's path matched a favourite. The bookmark button flips it
     * together with the stored favourite row.
     */
    private var isFavorite = false
    /**
     * Record taken from the intent's FILE extra. When it is null, bookmark does nothing, delete
     * touches no database rows and builds its path from the URI instead.
     */
    private var currentFile: PdfModels? = null

    /**
     * True unless the intent's action was ACTION_VIEW. It decides whether EXTRA_URI_INTENT is read
     * and which back-press path runs.
     */
    private var openedFromExternalIntent = false

    /**
     * Generated once per instance and shared by the banner load and every logEvent call.
     */
    private val adUnitId: String = CommonUtils.generateId()
    /**
     * Passed to every rebuild, but not to the first load in loadPdfFromIntent. Any non-blank value
     * makes the print button show a toast instead of printing.
     */
    @JvmField var password = ""

    /**
     * The only request code onRequestPermissionsResult acts on. It is used both for the first
     * storage request and for the rationale re-request.
     */
    private val permissionRequestCode = 2223

    /**
     * Nothing in this class sets it. While it is true, each onResume replays the handling of the
     * last permission result.
     */
    @JvmField var permissionRetryPending = false
    /**
     * Stays -1 until a permission result arrives. -1 never matches permissionRequestCode, so a
     * replay before then does nothing.
     */
    private var lastPermissionRequestCode = -1

    /**
     * Created on first use, which is the favourites lookup in loadPdfFromIntent.
     */
    private val homeViewModel by lazy {
        ViewModelProvider(this).get(HomeViewModel::class.java)
    }

    /**
     * Resolves the URI, updates the stored record and favourite state, sets the title, and starts
     * the first load. It is called once from onCreate and again for each onNewIntent, so it must
     * reset any state a previous document left behind.
     */
    private fun loadPdfFromIntent(intent: Intent, fromExternal: Boolean) {
        openedFromExternalIntent = fromExternal

        // External opens prefer the string extra and fall back to intent.data when the extra is
        // absent. ACTION_VIEW opens always use intent.data.
        fileUri = if (fromExternal && intent.hasExtra("EXTRA_URI_INTENT")) {
            Uri.parse(intent.getStringExtra("EXTRA_URI_INTENT"))
        } else {
            intent.data
        }

        // Exits before any view or database work when there is no usable URI.
        if (fileUri == null || FunctionUtils.isBlank(fileUri?.path)) {
            finish()
            return
        }

        // Only a non-null PdfModels in "FILE" enables bookmark and delete and stamps the stored
        // row with the current time. Without the extra, both controls keep their layout
        // visibility, unless a previous document had a record: that record is dropped and both
        // controls are hidden again.
        if (intent.hasExtra("FILE") || currentFile != null) {
            val pdf = intent.getSerializableExtra("FILE") as? PdfModels
            currentFile = pdf
            if (pdf != null) {
                binding.layoutNavigationBottom.llBookmark.visibility = View.VISIBLE
                binding.layoutNavigationBottom.llDeletePdf.visibility = View.VISIBLE
                // The stored copy repeats the extra's fields but puts System.currentTimeMillis()
                // in the seventh argument, so each open refreshes that value.
                PdfRoomDatabase.getDatabase(GlobalApp.context).documentDao().insertModel(
                    PdfModels(
                        pdf.filePath,
                        pdf.name,
                        pdf.type,
                        pdf.icon,
                        pdf.dateTime,
                        pdf.sizePdf,
                        System.currentTimeMillis(),
                        pdf.isFavorite
                    )
                )
                val favoriteModels = homeViewModel.loadFavorites()
                // Reset before the scan, so a favourite from an earlier intent does not keep the
                // selected icon.
                isFavorite = false
                binding.layoutNavigationBottom.ivBookmarkPdf.setImageResource(R.drawable.ic_favorite_unselected)
                for (model in favoriteModels) {
                    // This is a substring test, not equality, so a favourite whose path is a
                    // prefix or part of this path also counts. With no favourites, the loop never
                    // runs and the document stays not favourite.
                    if (pdf.filePath.contains(model.filePath)) {
                        isFavorite = true
                        binding.layoutNavigationBottom.ivBookmarkPdf.setImageResource(R.drawable.ic_favorite_selected)
                        break
                    }
                }
            } else {
                binding.layoutNavigationBottom.llBookmark.visibility = View.GONE
                binding.layoutNavigationBottom.llDeletePdf.visibility = View.GONE
            }
        }

        // Asks the content resolver for the URI's display name. A null cursor or an empty result
        // gives null, and the title then becomes an empty string.
        val displayName = contentResolver.query(
            fileUri!!, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null
        )?.use { if (it.moveToFirst()) it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)) else null }

        // Shows the display name without any leading path and without the extension
        binding.layoutToolbar.tvNameFilePdf.text = displayName?.let {
            // The cut starts after the last slash and ends at the first dot after it. For example,
            // "docs/report.final.pdf" gives start 5 and end 11, so the title is "report". A name
            // with no dot keeps everything after the slash.
            val start = it.lastIndexOf("/") + 1
            if (start != -1) {
                val end = it.indexOf(".", start)
                if (end == -1) it.substring(start) else it.substring(start, end)
            } else it
        } ?: ""

        // The first load sets no password and no nightMode, and load errors go to
        // PdfLoadErrorDialogHandler. Registering onPageChange here is what starts the currentPage
        // updates.
        val configurator = binding.pdfView.fromUri(fileUri)
        configurator.onError(PdfLoadErrorDialogHandler(this))
        configurator.pageFitPolicy(FitPolicy.WIDTH)
        configurator.scrollHandle(AnimatedLayout(this, false))
        configurator.onPageChange(this)
        configurator.load()
    }

    private fun handleIntent(intent: Intent?) {
        if (intent == null) {
            finish()
            return
        }
        // A null action also counts as external, so any intent that is not ACTION_VIEW goes down
        // the EXTRA_URI_INTENT path.
        val action = intent.action
        if (Intent.ACTION_VIEW == action) {
            loadPdfFromIntent(intent, fromExternal = false)
        } else {
            loadPdfFromIntent(intent, fromExternal = true)
        }
    }

    /**
     * Checks the URI first, then defers all work to the confirmation dialog's callback. Nothing is
     * deleted until the user confirms there.
     */
    private fun deletePdfFile() {
        if (fileUri == null || FunctionUtils.isBlank(fileUri?.path)) {
            FunctionUtils.showToast(resources.getString(R.string.file_not_exist_pdf))
            return
        }
        DeleteFileDialog(this) {
            var sourcePath: String? = null
            // The path is used for the existence check and, below API 30, for the delete and media
            // scan. A known record supplies it directly. Otherwise it is the external storage root
            // joined to the path that UriPathResolver derives from the URI.
            if (currentFile != null) sourcePath = currentFile!!.filePath else {
                sourcePath = Environment.getExternalStorageDirectory().toString() +
                    UriPathResolver.getPathFromUri(this, fileUri!!)
            }
            val file = File(sourcePath)
            // From API 30 the file is removed through the content resolver using the URI. Older
            // versions delete the File directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (file.exists()) {
                    // Success means exactly one row was removed. Any other count shows the
                    // not-exist toast and keeps the activity open, with no database change.
                    val deleted = contentResolver.delete(fileUri!!, null)
                    if (deleted == 1) {
                        // Database rows and the EXTRA_DATA_CHANGE result are handled only for a
                        // known record, but a URI-only document is still deleted and the screen
                        // still closes.
                        if (currentFile != null) {
                            PdfRoomDatabase.getDatabase(GlobalApp.context).documentDao()
                                .deleteFavorite(PdfFavorite(currentFile!!.filePath))
                            PdfRoomDatabase.getDatabase(GlobalApp.context).documentDao()
                                .deleteModel(currentFile!!)
                            val intent = Intent()
                            intent.putExtra("EXTRA_DATA_CHANGE", true)
                            setResult(RESULT_OK, intent)
                        }
                        // BACK_FROM_VIEW is posted after a successful delete on both API
                        // branches, before finish().
                        EventBus.getDefault().post(MessageEvent(MessageEvent.BACK_FROM_VIEW))
                        finish()
                    } else {
                        FunctionUtils.showToast(resources.getString(R.string.file_not_exist_pdf))
                    }
                } else {
                    FunctionUtils.showToast(resources.getString(R.string.file_not_exist_pdf))
                }
            } else {
                if (file.exists()) {
                    if (currentFile != null) {
                        PdfRoomDatabase.getDatabase(GlobalApp.context).documentDao()
                            .deleteFavorite(PdfFavorite(currentFile!!.filePath))
                        PdfRoomDatabase.getDatabase(GlobalApp.context).documentDao()
                            .deleteModel(currentFile!!)
                        val intent = Intent()
                        intent.putExtra("EXTRA_DATA_CHANGE", true)
                        setResult(RESULT_OK, intent)
                    }
                    // After the direct delete, the path is passed to scanFile. Database cleanup
                    // and the result happen before the delete on this branch.
                    file.delete()
                    FunctionUtils.scanFile(this, sourcePath)
                    EventBus.getDefault().post(MessageEvent(MessageEvent.BACK_FROM_VIEW))
                    finish()
                } else {
                    FunctionUtils.showToast(resources.getString(R.string.file_not_exist_pdf))
                }
            }
        }.show()
    }

    /**
     * Colours one view by its type, and only the first matching branch applies. TextView is tested
     * before ImageView and ViewGroup, so a container gets only a background colour.
     */
    private fun applyDayTheme(v: View) {
        if (v is TextView) v.setTextColor(ContextCompat.getColor(this, R.color.color_text_default))
        else if (v is ImageView) v.setColorFilter(ContextCompat.getColor(this, R.color.color_icon_default))
        else if (v is ViewGroup) v.setBackgroundColor(ContextCompat.getColor(this, R.color.color_background_toolbar_pdf))
    }

    /**
     * Same type dispatch as applyDayTheme, with white text and icons and the night toolbar
     * background.
     */
    private fun applyNightTheme(v: View) {
        if (v is TextView) v.setTextColor(ContextCompat.getColor(this, R.color.white))
        else if (v is ImageView) v.setColorFilter(ContextCompat.getColor(this, R.color.white))
        else if (v is ViewGroup) v.setBackgroundColor(ContextCompat.getColor(this, R.color.color_background_toolbar_pdf_night))
    }

    /**
     * External opens go through requestConsent with PdfFinishCallback. ACTION_VIEW opens show the
     * exit ad with PdfExitCallback. Neither branch calls super here.
     */
    override fun onBackPressed() {
        if (!openedFromExternalIntent) {
            AdManager.showExitAd(this, PdfExitCallback(this))
        } else {
            requestConsent(2, PdfFinishCallback(this))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before handleIntent, because loadPdfFromIntent writes to
        // its views at once.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pdf_reader)
        binding.pdfView.setSwipeEnabled(true)
        // Built before handleIntent, so the dialog already exists when the first load starts.
        passwordDialog = PasswordInputDialog(this, PasswordInputHandler(this), PdfCloseHandler(this))
        handleIntent(intent)
        // Every toolbar and bottom-bar icon gets the same 64 by 64 arguments.
        resizeView(binding.layoutToolbar.ivBackPdf, 64, 64)
        resizeView(binding.layoutToolbar.ivPrintPdf, 64, 64)
        resizeView(binding.layoutToolbar.ivSnapScreen, 64, 64)
        resizeView(binding.layoutToolbar.ivSharePdf, 64, 64)
        resizeView(binding.layoutNavigationBottom.ivBookmarkPdf, 64, 64)
        resizeView(binding.layoutNavigationBottom.ivGoToPage, 64, 64)
        resizeView(binding.layoutNavigationBottom.ivMode, 64, 64)
        resizeView(binding.layoutNavigationBottom.ivOrientationScroll, 64, 64)
        resizeView(binding.layoutNavigationBottom.ivDeletePdf, 64, 64)
        // All nine controls route to onViewClick through the ActionListener. The toolbar registers
        // its icons, and the bottom bar registers its ll containers, matching the ids in
        // onViewClick.
        FunctionUtils.setClickListener(binding.layoutToolbar.ivBackPdf, this)
        FunctionUtils.setClickListener(binding.layoutToolbar.ivSharePdf, this)
        FunctionUtils.setClickListener(binding.layoutToolbar.ivSnapScreen, this)
        FunctionUtils.setClickListener(binding.layoutToolbar.ivPrintPdf, this)
        FunctionUtils.setClickListener(binding.layoutNavigationBottom.llOrientationScroll, this)
        FunctionUtils.setClickListener(binding.layoutNavigationBottom.llGoToPage, this)
        FunctionUtils.setClickListener(binding.layoutNavigationBottom.llBookmark, this)
        FunctionUtils.setClickListener(binding.layoutNavigationBottom.llMode, this)
        FunctionUtils.setClickListener(binding.layoutNavigationBottom.llDeletePdf, this)
        // The banner and the later logEvent calls share the same adUnitId.
        loadBannerAd(binding.llContainerAds, adUnitId)
        initAds()
    }

    override fun onDestroy() {
        // Runs before super.onDestroy, with the same id the banner used.
        logEvent(adUnitId)
        super.onDestroy()
    }

    /**
     * Delivered on the main thread because it changes views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Only REMOVE_ADS is handled. It animates the toolbar layout while the ad container is
        // hidden. All other codes are ignored.
        if (event.messageCode == MessageEvent.REMOVE_ADS) {
            TransitionManager.beginDelayedTransition(binding.toolbarLayout, null)
            hideView(binding.llContainerAds)
            logEvent(adUnitId)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent reloads the document in place. Fields such as password and the toggles
        // carry over from the previous document.
        handleIntent(intent)
    }

    @Suppress("DEPRECATION")
    @RequiresApi(Build.VERSION_CODES.N)
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // Remembers the code first, so onResume can replay this method later with empty arrays.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        lastPermissionRequestCode = requestCode
        if (requestCode == permissionRequestCode) {
            // Re-checks the live permission instead of reading grantResults, which is why the
            // empty-array replay from onResume still reaches the right branch.
            if (PermissionUtils.hasPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                deletePdfFile()
            } else {
                // When a rationale should be shown, the request is repeated with a rationale.
                // Otherwise the user is sent to settings through PermissionSettingsListener, with
                // a no-op negative action.
                if (shouldShowRequestPermissionRationale(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    PermissionUtils.requestPermissionWithRationale(
                        this,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        permissionRequestCode,
                        false
                    )
                } else {
                    PermissionUtils.showPermissionSettings(
                        this,
                        PermissionSettingsListener(this, this),
                        NoOpDialogListener.INSTANCE,
                        false
                    )
                }
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun onResume() {
        super.onResume()
        // Replays with the last recorded code. If that code is not permissionRequestCode, the call
        // does nothing past super.
        if (permissionRetryPending) onRequestPermissionsResult(lastPermissionRequestCode, arrayOf(), intArrayOf())
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with unregister in onStop. Events posted while the activity is
        // stopped are not delivered here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Handles every registered control by view id. Ids with no branch are ignored.
     */
    override fun onViewClick(v: View?, e: MotionEvent?) {
        when (v?.id) {
            R.id.iv_back_pdf -> finish()
            // Hands the URI to FileOpener with the PDF MIME type. With no URI, it shows a toast.
            R.id.iv_share_pdf -> if (fileUri != null) {
                FileOpener.instance().open(this@PdfReaderActivity, fileUri, "application/pdf")
            } else FunctionUtils.showToast(R.string.file_not_exist_pdf)
            R.id.iv_snap_screen -> try {
                // Uses the first external files directory with a non-blank path, then the second,
                // and finally internal filesDir.
                val dirs = ContextCompat.getExternalFilesDirs(this, null)
                val sourcePath: String =
                    if (dirs.isNotEmpty() && dirs[0] != null && !FunctionUtils.isBlank(dirs[0]!!.absolutePath)) dirs[0].toString()
                    else if (dirs.size > 1 && dirs[1] != null && !FunctionUtils.isBlank(dirs[1]!!.absolutePath)) dirs[1].toString()
                    else filesDir.toString()
                // The fixed file name means each screenshot overwrites the previous one.
                val path = "$sourcePath/PdfReader_Screenshot_Temp.jpg"
                val view = binding.rootLayout
                // createBitmap copies the cache, so the cache can be disabled before the copy is
                // written out.
                view.isDrawingCacheEnabled = true
                val bitmap = Bitmap.createBitmap(view.drawingCache)
                view.isDrawingCacheEnabled = false
                val file = File(path)
                FileOutputStream(file).use { fos ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                    fos.flush()
                }
                val intent = Intent(this@PdfReaderActivity, ScreenshotActivity::class.java)
                // The authority must equal packageName plus ".fileprovider", matching the provider
                // the app declares. ScreenshotActivity receives both the content URI and the
                // absolute path.
                intent.data = FileProvider.getUriForFile(this@PdfReaderActivity, "$packageName.fileprovider", file)
                intent.putExtra("PATH_FILE_SCREENSHOT_TEMP", file.absolutePath)
                startActivity(intent)
            } catch (ex: Throwable) {
                ex.printStackTrace()
            }

            // Prints only when no password is stored. A null fileUri throws inside the try and is
            // only logged.
            R.id.iv_print_pdf -> if (FunctionUtils.isBlank(password)) {
                try {
                    val printManager = getSystemService(PRINT_SERVICE) as PrintManager
                    val jobName = "Document"
                    val printAdapter = FilePrintAdapter(this, fileUri!!)
                    val printAttributes = PrintAttributes.Builder().build()
                    printManager.print(jobName, printAdapter, printAttributes)
                } catch (printError: Exception) {
                    printError.printStackTrace()
                }
            } else FunctionUtils.showToast(resources.getString(R.string.print_pdf_password))
            // Each branch flips verticalScroll and rebuilds the view from fileUri at currentPage,
            // keeping the current nightMode.
            R.id.ll_orientation_scroll -> if (verticalScroll) {
                verticalScroll = false
                // The icon and label show the mode the next tap switches to, not the current one.
                // After switching to horizontal, they read vertical scroll.
                FunctionUtils.setIcon(this, binding.layoutNavigationBottom.ivOrientationScroll, R.drawable.ic_vertical_scroll)
                binding.layoutNavigationBottom.tvOrientationScroll.text = resources.getString(R.string.view_pdf_vertical_scroll)
                if (dayMode) {
                    val configurator = binding.pdfView.fromUri(fileUri)
                    configurator.password(password)
                    configurator.defaultPage(currentPage)
                    configurator.onPageChange(this)
                    configurator.nightMode(false)
                    // Every reload keeps one rule: swipeHorizontal is true exactly when verticalScroll is
                    // false, and nightMode is true exactly when dayMode is false. A new branch that sets
                    // one without the other leaves the view out of step with the toggle icons.
                    configurator.swipeHorizontal(true)
                    configurator.load()
                } else {
                    val configurator = binding.pdfView.fromUri(fileUri)
                    configurator.password(password)
                    configurator.defaultPage(currentPage)
                    configurator.onPageChange(this)
                    configurator.nightMode(true)
                    configurator.swipeHorizontal(true)
                    configurator.load()
                }
            } else {
                verticalScroll = true
                FunctionUtils.setIcon(this, binding.layoutNavigationBottom.ivOrientationScroll, R.drawable.ic_horizontal_scroll)
                binding.layoutNavigationBottom.tvOrientationScroll.text =
                    resources.getString(R.string.view_pdf_horizontal_scroll)
                if (dayMode) {
                    val configurator = binding.pdfView.fromUri(fileUri)
                    configurator.password(password)
                    configurator.defaultPage(currentPage)
                    configurator.onPageChange(this)
                    configurator.nightMode(false)
                    // Only the vertical rebuilds set pageFitPolicy and scrollHandle again, as the initial load in
                    // loadPdfFromIntent does. The horizontal ones leave them unset.
                    configurator.pageFitPolicy(FitPolicy.WIDTH)
                    configurator.scrollHandle(AnimatedLayout(this, false))
                    configurator.swipeHorizontal(false)
                    configurator.load()
                } else {
                    val configurator = binding.pdfView.fromUri(fileUri)
                    configurator.password(password)
                    configurator.defaultPage(currentPage)
                    configurator.onPageChange(this)
                    configurator.nightMode(true)
                    configurator.pageFitPolicy(FitPolicy.WIDTH)
                    configurator.scrollHandle(AnimatedLayout(this, false))
                    configurator.swipeHorizontal(false)
                    configurator.load()
                }
            }

            // The entered number is handled by PageNumberInputHandler, not in this class.
            R.id.ll_go_to_page -> GoToPageDialog(this, PageNumberInputHandler(this)).show()
            // Works only for a document opened with a FILE record.
            R.id.ll_bookmark -> if (currentFile != null) {
                // The data-change result is set before the toggle, whichever way it goes.
                val intent = Intent()
                intent.putExtra("EXTRA_DATA_CHANGE", true)
                setResult(RESULT_OK, intent)
                if (isFavorite) {
                    isFavorite = false
                    PdfRoomDatabase.getDatabase(GlobalApp.context).documentDao()
                        .deleteFavorite(PdfFavorite(currentFile!!.filePath))
                    binding.layoutNavigationBottom.ivBookmarkPdf.setImageResource(R.drawable.ic_favorite_unselected)
                } else {
                    isFavorite = true
                    // A null name is stored as an empty string. The last argument stamps the
                    // favourite with the current time.
                    PdfRoomDatabase.getDatabase(GlobalApp.context).documentDao().insertFavorite(
                        PdfFavorite(
                            currentFile!!.filePath,
                            currentFile!!.name ?: "",
                            currentFile!!.type,
                            currentFile!!.icon,
                            currentFile!!.dateTime,
                            currentFile!!.sizePdf,
                            System.currentTimeMillis()
                        )
                    )
                    binding.layoutNavigationBottom.ivBookmarkPdf.setImageResource(R.drawable.ic_favorite_selected)
                }
            }

            // Each branch flips dayMode, recolours the listed views, and rebuilds the view in the
            // current scroll direction at currentPage.
            R.id.ll_mode -> if (dayMode) {
                dayMode = false
                FunctionUtils.setIcon(this, binding.layoutNavigationBottom.ivMode, R.drawable.ic_day_mode)
                binding.layoutNavigationBottom.tvMode.text = resources.getString(R.string.view_pdf_day_mode)
                // Only the views listed here are recoloured. The page counter and the ad container
                // keep their colours.
                applyNightTheme(binding.layoutNavigationBottom.rootLayout)
                applyNightTheme(binding.layoutNavigationBottom.ivGoToPage)
                applyNightTheme(binding.layoutNavigationBottom.ivOrientationScroll)
                applyNightTheme(binding.layoutNavigationBottom.ivMode)
                applyNightTheme(binding.layoutNavigationBottom.ivDeletePdf)
                applyNightTheme(binding.layoutNavigationBottom.tvBookmarkPdf)
                applyNightTheme(binding.layoutNavigationBottom.tvGoToPage)
                applyNightTheme(binding.layoutNavigationBottom.tvMode)
                applyNightTheme(binding.layoutNavigationBottom.tvOrientationScroll)
                applyNightTheme(binding.layoutNavigationBottom.tvDeletePdf)
                applyNightTheme(binding.layoutToolbar.rlContainerToolbarPdf)
                applyNightTheme(binding.layoutToolbar.ivBackPdf)
                applyNightTheme(binding.layoutToolbar.tvNameFilePdf)
                applyNightTheme(binding.layoutToolbar.ivSharePdf)
                applyNightTheme(binding.layoutToolbar.ivSnapScreen)
                applyNightTheme(binding.layoutToolbar.ivPrintPdf)
                // The vertical rebuild sets pageFitPolicy and scrollHandle again, and the
                // horizontal one does not, matching the orientation rebuilds.
                if (verticalScroll) {
                    val configurator = binding.pdfView.fromUri(fileUri)
                    configurator.password(password)
                    configurator.defaultPage(currentPage)
                    configurator.onPageChange(this)
                    configurator.nightMode(true)
                    configurator.swipeHorizontal(false)
                    configurator.pageFitPolicy(FitPolicy.WIDTH)
                    configurator.scrollHandle(AnimatedLayout(this, false))
                    configurator.load()
                } else {
                    val configurator = binding.pdfView.fromUri(fileUri)
                    configurator.password(password)
                    configurator.defaultPage(currentPage)
                    configurator.onPageChange(this)
                    configurator.nightMode(true)
                    configurator.swipeHorizontal(true)
                    configurator.load()
                }
            } else {
                dayMode = true
                FunctionUtils.setIcon(this, binding.layoutNavigationBottom.ivMode, R.drawable.ic_night_mode)
                binding.layoutNavigationBottom.tvMode.text = resources.getString(R.string.view_pdf_night_mode)
                applyDayTheme(binding.layoutNavigationBottom.rootLayout)
                applyDayTheme(binding.layoutNavigationBottom.ivGoToPage)
                applyDayTheme(binding.layoutNavigationBottom.ivOrientationScroll)
                applyDayTheme(binding.layoutNavigationBottom.ivMode)
                applyDayTheme(binding.layoutNavigationBottom.ivDeletePdf)
                applyDayTheme(binding.layoutNavigationBottom.tvBookmarkPdf)
                applyDayTheme(binding.layoutNavigationBottom.tvGoToPage)
                applyDayTheme(binding.layoutNavigationBottom.tvMode)
                applyDayTheme(binding.layoutNavigationBottom.tvOrientationScroll)
                applyDayTheme(binding.layoutNavigationBottom.tvDeletePdf)
                applyDayTheme(binding.layoutToolbar.rlContainerToolbarPdf)
                applyDayTheme(binding.layoutToolbar.ivBackPdf)
                applyDayTheme(binding.layoutToolbar.tvNameFilePdf)
                applyDayTheme(binding.layoutToolbar.ivSharePdf)
                applyDayTheme(binding.layoutToolbar.ivSnapScreen)
                applyDayTheme(binding.layoutToolbar.ivPrintPdf)
                if (verticalScroll) {
                    val configurator = binding.pdfView.fromUri(fileUri)
                    configurator.password(password)
                    configurator.defaultPage(currentPage)
                    configurator.onPageChange(this)
                    configurator.pageFitPolicy(FitPolicy.WIDTH)
                    configurator.scrollHandle(AnimatedLayout(this, false))
                    configurator.swipeHorizontal(false)
                    configurator.nightMode(false)
                    configurator.load()
                } else {
                    val configurator = binding.pdfView.fromUri(fileUri)
                    configurator.password(password)
                    configurator.defaultPage(currentPage)
                    configurator.onPageChange(this)
                    configurator.swipeHorizontal(true)
                    configurator.nightMode(false)
                    configurator.load()
                }
            }

            // With permission already held, deletion starts at once. Otherwise the request result
            // comes back through onRequestPermissionsResult, which calls deletePdfFile when the
            // permission is granted.
            R.id.ll_delete_pdf -> if (PermissionUtils.hasPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) deletePdfFile()
            else PermissionUtils.requestPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, permissionRequestCode)
        }
    }

    /**
     * The page index is zero-based. Page 0 of 12 shows "1 / 12" and stores 0 for later rebuilds.
     */
    override fun onPageChanged(page: Int, pages: Int) {
        binding.txtPageCount.text = String.format("%s / %s", page + 1, pages)
        currentPage = page
    }
}
