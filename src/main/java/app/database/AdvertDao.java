package app.database;

/**
 * Marker for the advert DAO; its implementation holds the insert adapter.
 */
public interface AdvertDao {
}
