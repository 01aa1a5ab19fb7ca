/*
 * Room DAO implementation for adverts that holds an insertion adapter writing Advert rows into
 * adverts_table with INSERT OR REPLACE, so a row that conflicts on a unique key is replaced rather
 * than rejected.
 */
package app.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.models.Advert;

public final class AdvertDaoImpl implements AdvertDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<Advert> __insertionAdapterOfAdvert;

  public AdvertDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdvert = new EntityInsertionAdapter<Advert>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `adverts_table`(`id`,`status`,`add_location`,`call_back_url`,`image_link`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Advert value) {
        stmt.bindLong(1, (value.id));
        stmt.bindLong(2, (value.status));
        stmt.bindLong(3, (value.addLocation));
        // Null strings go through bindNull because bindString does not accept null; by the column
        // order in the query, placeholder 4 is call_back_url.
        if (value.callBackUrl == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.callBackUrl);
        }
        if (value.imageLink == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.imageLink);
        }
      }
    };
  }


}
