package app.database;

import java.util.concurrent.atomic.AtomicBoolean;

import app.models.Advert;

/**
 * Writes Advert rows into adverts_table; rows with an existing key are replaced.
 */
public final class AdvertDaoImpl implements AdvertDao {
  public final b.t.g __db;

  public final b.t.c_2 __insertionAdapterOfAdvert;

  public AdvertDaoImpl(b.t.g __db) {
    this.__db = __db;
    this.__insertionAdapterOfAdvert = new b.t.c_2(__db) {
      @Override
      public String b() {
        return "INSERT OR REPLACE INTO `adverts_table`(`id`,`status`,`add_location`,`call_back_url`,`image_link`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void d(b.v.a.f.e_2 stmt, Object item) {
        Advert value = (Advert) item;
        stmt.b.bindLong(1, (value.id));
        stmt.b.bindLong(2, (value.status));
        stmt.b.bindLong(3, (value.addLocation));
        // Null strings are bound as SQL NULL.
        if (value.callBackUrl == null) {
          stmt.b.bindNull(4);
        } else {
          stmt.b.bindString(4, value.callBackUrl);
        }
        if (value.imageLink == null) {
          stmt.b.bindNull(5);
        } else {
          stmt.b.bindString(5, value.imageLink);
        }
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
  }


}
