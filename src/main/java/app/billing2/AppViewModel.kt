/*
 * A base ViewModel that builds one parent Job, shared by a scope on the IO dispatcher and a scope
 * on the main thread, and opens the PDF DAO from the app-wide database when it is constructed.
 * Subclasses launch work in ioScope or uiScope, and onCleared cancels the shared job, which stops
 * both scopes at once.
 */
package app.billing2

import androidx.lifecycle.ViewModel
import app.dao.PdfDao
import com.melvarel.pdfviewer.pdfreader.base.GlobalApp
import com.melvarel.pdfviewer.pdfreader.databases.PdfRoomDatabase
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.cancel

open class AppViewModel : ViewModel() {
    lateinit var parentJob: CompletableJob
    lateinit var dispatcher: CoroutineDispatcher
    lateinit var mainDispatcher: MainCoroutineDispatcher
    lateinit var ioScope: CoroutineScope
    lateinit var uiScope: CoroutineScope
    lateinit var dao: PdfDao

    init {
        parentJob = Job()
        mainDispatcher = Dispatchers.Main
        dispatcher = Dispatchers.IO
        ioScope = CoroutineScope(dispatcher + parentJob)
        uiScope = CoroutineScope(mainDispatcher + parentJob)
        dao = PdfRoomDatabase.getDatabase(GlobalApp.context).documentDao()
    }

    override fun onCleared() {
        parentJob.cancel()
        // These cancels repeat parentJob.cancel(), since each scope's context holds that same job.
        ioScope.coroutineContext.cancel()
        uiScope.coroutineContext.cancel()
    }
}
