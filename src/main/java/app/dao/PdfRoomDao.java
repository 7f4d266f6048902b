/*
 * Room data access for table_pdf and table_favorite, which share the same seven columns. Writes go
 * through prebuilt insertion and deletion adapters inside a transaction. Reads map cursor rows
 * back to PdfModels or PdfFavorite by column name. typeToString and stringToType translate
 * ETypeHome to and from the text in type_pdf. Each write and query asserts it is off the main
 * thread, so callers must run them on a background thread.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.melvarel.pdfviewer.pdfreader.models.ETypeHome;
import com.melvarel.pdfviewer.pdfreader.models.PdfFavorite;
import com.melvarel.pdfviewer.pdfreader.models.PdfModels;

import java.util.ArrayList;
import java.util.List;

public final class PdfRoomDao implements PdfDao {
    /**
     * The Room database that every statement and transaction below runs against.
     */
    public final RoomDatabase database;
    /**
     * Reusable INSERT OR REPLACE statements, one per table, built once in the constructor.
     */
    public final EntityInsertionAdapter<PdfModels> pdfModelsInsertionAdapter;
    public final EntityInsertionAdapter<PdfFavorite> favoriteInsertionAdapter;
    /**
     * DELETE statements that match on file_path only, so the other fields of the passed object are
     * ignored.
     */
    public final EntityDeletionOrUpdateAdapter<PdfModels> pdfModelsDeletionAdapter;
    public final EntityDeletionOrUpdateAdapter<PdfFavorite> favoriteDeletionAdapter;

    /**
     * Builds all four adapters. In each, the bind positions 1 to 7 must stay in the same order as
     * the column list in its createQuery.
     */
    public PdfRoomDao(RoomDatabase database) {
        this.database = database;
        pdfModelsInsertionAdapter = new EntityInsertionAdapter<PdfModels>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, PdfModels models) {
                if (models.getFilePath() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, models.getFilePath());
                }
                if (models.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, models.getName());
                }
                if (models.getType() == null) {
                    statement.bindNull(3);
                } else {
                    // type_pdf stores the constant's text from typeToString, not its ordinal, so
                    // stored rows survive reordering as long as both mappings stay in step.
                    statement.bindString(3, typeToString(models.getType()));
                }
                // The four numeric fields are bound as longs, so the int icon widens with no loss.
                statement.bindLong(4, models.getIcon());
                statement.bindLong(5, models.getDateTime());
                statement.bindLong(6, models.getSizePdf());
                statement.bindLong(7, models.getTimeOpen());
            }

            @Override
            public String createQuery() {
                // OR REPLACE makes an insert that breaks a uniqueness constraint delete the
                // conflicting row and insert this one, rather than throw.
                return "INSERT OR REPLACE INTO `table_pdf` (`file_path`,`name`,`type_pdf`,`icon`,`date_time`,`size_pdf`,`time_open`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        // Same column order and null handling as the table_pdf adapter, but written to
        // table_favorite.
        favoriteInsertionAdapter = new EntityInsertionAdapter<PdfFavorite>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, PdfFavorite favorite) {
                if (favorite.getFilePath() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, favorite.getFilePath());
                }
                if (favorite.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, favorite.getName());
                }
                if (favorite.getType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, typeToString(favorite.getType()));
                }
                statement.bindLong(4, favorite.getIcon());
                statement.bindLong(5, favorite.getDateTime());
                statement.bindLong(6, favorite.getSizePdf());
                statement.bindLong(7, favorite.getTimeOpen());
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `table_favorite` (`file_path`,`name`,`type_pdf`,`icon`,`date_time`,`size_pdf`,`time_open`) VALUES (?,?,?,?,?,?,?)";
            }
        };
        // Binds only file_path. A null path binds NULL, and since NULL equals nothing in SQL, no
        // row is deleted.
        pdfModelsDeletionAdapter = new EntityDeletionOrUpdateAdapter<PdfModels>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, PdfModels models) {
                if (models.getFilePath() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, models.getFilePath());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `table_pdf` WHERE `file_path` = ?";
            }
        };
        favoriteDeletionAdapter = new EntityDeletionOrUpdateAdapter<PdfFavorite>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, PdfFavorite favorite) {
                if (favorite.getFilePath() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, favorite.getFilePath());
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `table_favorite` WHERE `file_path` = ?";
            }
        };
    }

    // Maps the enum to the text stored in the type_pdf column
    public String typeToString(ETypeHome home) {
        String type;
        // A null type maps to null, but the adapters never pass one here because they bind NULL
        // for a missing type themselves.
        if (home == null) {
            type = null;
        } else {
            // Each constant writes its own name, which stringToType reads back as the same
            // constant.
            switch (home) {
                case PDF:
                    type = "PDF";
                    break;
                case HISTORY_FILE:
                    type = "HISTORY_FILE";
                    break;
                case FAVORITE:
                    type = "FAVORITE";
                    break;
                case SCREENSHOT:
                    type = "SCREENSHOT";
                    break;
                case CHOOSE_FILE_WORD:
                    type = "CHOOSE_FILE_WORD";
                    break;
                case CHOOSE_FILE_TEXT:
                    type = "CHOOSE_FILE_TEXT";
                    break;
                case EXTENSION_PDF_TO_IMAGE:
                    type = "EXTENSION_PDF_TO_IMAGE";
                    break;
                case EXTENSION_WORD_TO_PDF:
                    type = "EXTENSION_WORD_TO_PDF";
                    break;
                case EXTENSION_TEXT_TO_PDF:
                    type = "EXTENSION_TEXT_TO_PDF";
                    break;
                case EXTENSION_IMAGE_TO_PDF:
                    type = "EXTENSION_IMAGE_TO_PDF";
                    break;
                // A constant without a case throws here, so each new ETypeHome value needs a case
                // both here and in stringToType.
                default:
                    throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + home);
            }
        }
        return type;
    }

    @Override
    public void insertModel(PdfModels models) {
        // Room's assertNotMainThread throws when called on the main thread, unless the database
        // allows main-thread queries.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // The finally runs endTransaction() even if the insert throws, and
            // setTransactionSuccessful() is reached only when the insert succeeds.
            pdfModelsInsertionAdapter.insert(models);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<PdfFavorite> getFavorites() {
        // Takes a query object from Room's pool with no arguments, and rows come back newest
        // date_time first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM table_favorite ORDER BY date_time DESC", 0);
        database.assertNotMainThread();
        // false tells Room not to copy the cursor into memory and null gives no cancellation
        // signal, so the live cursor must be closed below.
        Cursor cursor = DBUtil.query(database, query, false, null);
        ArrayList<PdfFavorite> list;
        try {
            // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow
            // throws if a column is missing, which ends the read.
            int filePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type_pdf");
            int iconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
            int dateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_time");
            int sizePdfIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size_pdf");
            int timeOpenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time_open");
            // Sized to the row count, so an empty table returns an empty list, never null.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                String filePath = cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                // Every type_pdf text goes through stringToType, so a single row with unknown text
                // throws and no list is returned at all.
                ETypeHome type = stringToType(cursor.getString(typeIndex));
                int icon = cursor.getInt(iconIndex);
                long dateTime = cursor.getLong(dateTimeIndex);
                long sizePdf = cursor.getLong(sizePdfIndex);
                long timeOpen = cursor.getLong(timeOpenIndex);
                list.add(new PdfFavorite(filePath, name, type, icon, dateTime, sizePdf, timeOpen));
            }
        } finally {
            // Runs even when mapping throws. release returns the query to Room's shared pool, so
            // it must not be used after this.
            cursor.close();
            query.release();
        }
        return list;
    }

    @Override
    public void insertFavorite(PdfFavorite favorite) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // If the insert throws, endTransaction runs without the success mark and the
            // transaction is rolled back.
            favoriteInsertionAdapter.insert(favorite);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteFavorite(PdfFavorite favorite) {
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // handle returns the number of deleted rows, which is ignored here, so a favorite with
            // no matching file_path deletes nothing and raises no error.
            favoriteDeletionAdapter.handle(favorite);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public PdfFavorite findFavoriteByPath(String filePath) {
        // Has one placeholder, bound before the query runs. A null path binds NULL, which matches
        // no row, so that lookup returns null.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM table_favorite WHERE file_path = ?", 1);
        if (filePath == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, filePath);
        }
        database.assertNotMainThread();
        PdfFavorite favorite = null;
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int filePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type_pdf");
            int iconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
            int dateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_time");
            int sizePdfIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size_pdf");
            int timeOpenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time_open");
            // Only the first matching row is read. With no match, favorite stays null and that is
            // what the caller gets.
            if (cursor.moveToFirst()) {
                String path = cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex);
                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                ETypeHome type = stringToType(cursor.getString(typeIndex));
                int icon = cursor.getInt(iconIndex);
                long dateTime = cursor.getLong(dateTimeIndex);
                long sizePdf = cursor.getLong(sizePdfIndex);
                long timeOpen = cursor.getLong(timeOpenIndex);
                favorite = new PdfFavorite(path, name, type, icon, dateTime, sizePdf, timeOpen);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return favorite;
    }

    @Override
    public List<PdfModels> getModels() {
        // Returns at most 25 rows, largest time_open first; for example, with 30 stored rows, the
        // 5 with the smallest time_open are left out.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM table_pdf ORDER BY time_open DESC LIMIT 25", 0);
        database.assertNotMainThread();
        Cursor cursor = DBUtil.query(database, query, false, null);
        ArrayList<PdfModels> list;
        try {
            int filePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "file_path");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type_pdf");
            int iconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
            int dateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date_time");
            int sizePdfIndex = CursorUtil.getColumnIndexOrThrow(cursor, "size_pdf");
            int timeOpenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "time_open");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // Unlike the favorite reads, each row is built with the no-argument constructor
                // and filled through setters.
                PdfModels models = new PdfModels();
                models.setFilePath(cursor.isNull(filePathIndex) ? null : cursor.getString(filePathIndex));
                models.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
                models.setType(stringToType(cursor.getString(typeIndex)));
                models.setIcon(cursor.getInt(iconIndex));
                models.setDateTime(cursor.getLong(dateTimeIndex));
                models.setSizePdf(cursor.getLong(sizePdfIndex));
                models.setTimeOpen(cursor.getLong(timeOpenIndex));
                // The list keeps the query's order, so index 0 holds the largest time_open.
                list.add(models);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    @Override
    public void deleteModel(PdfModels models) {
        // Same main-thread check and transaction as insertModel, so a delete that throws is rolled
        // back.
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            // Deletes the table_pdf row whose file_path equals the model's path, and the model's
            // other fields play no part.
            pdfModelsDeletionAdapter.handle(models);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    // Maps the text stored in the type_pdf column back to the enum
    public final ETypeHome stringToType(String type) {
        // A null string, which the adapters write for a missing type, maps back to a null type.
        if (type == null) {
            return null;
        }
        // Matching uses String.equals and is case-sensitive. "PDF" returns PDF, but "pdf", or any
        // text typeToString never writes, throws IllegalArgumentException.
        switch (type) {
            case "EXTENSION_IMAGE_TO_PDF":
                return ETypeHome.EXTENSION_IMAGE_TO_PDF;
            case "PDF":
                return ETypeHome.PDF;
            case "EXTENSION_TEXT_TO_PDF":
                return ETypeHome.EXTENSION_TEXT_TO_PDF;
            case "SCREENSHOT":
                return ETypeHome.SCREENSHOT;
            case "HISTORY_FILE":
                return ETypeHome.HISTORY_FILE;
            case "CHOOSE_FILE_TEXT":
                return ETypeHome.CHOOSE_FILE_TEXT;
            case "CHOOSE_FILE_WORD":
                return ETypeHome.CHOOSE_FILE_WORD;
            case "EXTENSION_PDF_TO_IMAGE":
                return ETypeHome.EXTENSION_PDF_TO_IMAGE;
            case "EXTENSION_WORD_TO_PDF":
                return ETypeHome.EXTENSION_WORD_TO_PDF;
            case "FAVORITE":
                return ETypeHome.FAVORITE;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + type);
        }
    }
}
