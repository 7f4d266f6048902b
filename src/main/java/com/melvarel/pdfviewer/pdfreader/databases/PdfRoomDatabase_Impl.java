/*
 * Sets up the Room storage for two tables, table_pdf and table_favorite, and hands out one shared
 * PdfRoomDao over them. Room calls createOpenHelper, whose RoomOpenHelper delegate creates, drops,
 * validates and opens the schema at version 2. onOpen stores the database and starts the
 * invalidation tracker that createInvalidationTracker built for both tables. clearAllTables and
 * the DAO then work through the same open helper.
 */
package com.melvarel.pdfviewer.pdfreader.databases;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.PdfDao;
import app.dao.PdfRoomDao;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PdfRoomDatabase_Impl extends PdfRoomDatabase {
  /**
   * Built lazily by documentDao. It is volatile so a thread that reads it outside the lock sees a
   * fully published instance, not a stale null.
   */
  public volatile PdfDao _pdfDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares version 2 with the file's stored version to choose between creating,
    // migrating or a destructive rebuild. The first string after the delegate is the same one
    // createAllTables writes into room_master_table, and it is checked on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // table_pdf allows a null name but table_favorite does not; onValidateSchema must mirror
        // this exactly or opening fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_pdf` (`file_path` TEXT NOT NULL, `name` TEXT, `type_pdf` TEXT NOT NULL, `icon` INTEGER NOT NULL, `date_time` INTEGER NOT NULL, `size_pdf` INTEGER NOT NULL, `time_open` INTEGER NOT NULL, PRIMARY KEY(`file_path`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `table_favorite` (`file_path` TEXT NOT NULL, `name` TEXT NOT NULL, `type_pdf` TEXT NOT NULL, `icon` INTEGER NOT NULL, `date_time` INTEGER NOT NULL, `size_pdf` INTEGER NOT NULL, `time_open` INTEGER NOT NULL, PRIMARY KEY(`file_path`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single master row under the fixed id, so running creation
        // again overwrites that row instead of adding another.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b5e4386732bdfb1878843b6e65089cae')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `table_pdf`");
        _db.execSQL("DROP TABLE IF EXISTS `table_favorite`");
        // Only the two data tables are dropped; the master row survives and is overwritten by the
        // next createAllTables. Registered callbacks are then told a destructive migration
        // happened.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the tracker initialised before user callbacks run, so a
        // callback's onOpen can already query and notify observers.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the shape table_pdf is expected to have and compares it with what TableInfo.read
        // finds in the file. The third Column argument is notNull (false only for name) and the
        // fourth is the primary-key position (1 for file_path, 0 for the rest).
        final HashMap<String, TableInfo.Column> _columnsTablePdf = new HashMap<String, TableInfo.Column>(7);
        _columnsTablePdf.put("file_path", new TableInfo.Column("file_path", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePdf.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePdf.put("type_pdf", new TableInfo.Column("type_pdf", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePdf.put("icon", new TableInfo.Column("icon", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePdf.put("date_time", new TableInfo.Column("date_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePdf.put("size_pdf", new TableInfo.Column("size_pdf", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTablePdf.put("time_open", new TableInfo.Column("time_open", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTablePdf = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTablePdf = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTablePdf = new TableInfo("table_pdf", _columnsTablePdf, _foreignKeysTablePdf, _indicesTablePdf);
        final TableInfo _existingTablePdf = TableInfo.read(_db, "table_pdf");
        // The first mismatch returns a failure that carries both descriptions, and table_favorite
        // is then not checked.
        if (!_infoTablePdf.equals(_existingTablePdf)) {
          return new RoomOpenHelper.ValidationResult(false, "table_pdf(com.melvarel.pdfviewer.pdfreader.models.PdfModels).\n"
                  + " Expected:\n" + _infoTablePdf + "\n"
                  + " Found:\n" + _existingTablePdf);
        }
        final HashMap<String, TableInfo.Column> _columnsTableFavorite = new HashMap<String, TableInfo.Column>(7);
        _columnsTableFavorite.put("file_path", new TableInfo.Column("file_path", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Unlike table_pdf, name is required here, matching the NOT NULL in createAllTables.
        _columnsTableFavorite.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableFavorite.put("type_pdf", new TableInfo.Column("type_pdf", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableFavorite.put("icon", new TableInfo.Column("icon", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableFavorite.put("date_time", new TableInfo.Column("date_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableFavorite.put("size_pdf", new TableInfo.Column("size_pdf", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTableFavorite.put("time_open", new TableInfo.Column("time_open", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableFavorite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableFavorite = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableFavorite = new TableInfo("table_favorite", _columnsTableFavorite, _foreignKeysTableFavorite, _indicesTableFavorite);
        final TableInfo _existingTableFavorite = TableInfo.read(_db, "table_favorite");
        if (!_infoTableFavorite.equals(_existingTableFavorite)) {
          return new RoomOpenHelper.ValidationResult(false, "table_favorite(com.melvarel.pdfviewer.pdfreader.models.PdfFavorite).\n"
                  + " Expected:\n" + _infoTableFavorite + "\n"
                  + " Found:\n" + _existingTableFavorite);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b5e4386732bdfb1878843b6e65089cae", "b2238984e5fe8a61e430e6f5d0502d4c");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps stay empty and only the two named tables
    // are watched for changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_pdf","table_favorite");
  }

  @Override
  public void clearAllTables() {
    // Main-thread calls are refused. Both deletes share one transaction: if either throws,
    // setTransactionSuccessful is skipped and endTransaction in the finally rolls both back.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `table_pdf`");
      _db.execSQL("DELETE FROM `table_favorite`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public PdfDao documentDao() {
    // Takes the lock-free path once the DAO exists. The second null check inside the lock stops
    // two racing threads from each building a PdfRoomDao.
    if (_pdfDao != null) {
      return _pdfDao;
    } else {
      synchronized(this) {
        if(_pdfDao == null) {
          _pdfDao = new PdfRoomDao(this);
        }
        return _pdfDao;
      }
    }
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Lists PdfDao with an empty list, meaning it needs no type converters.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PdfDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }
}
