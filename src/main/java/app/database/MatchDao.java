/*
 * Empty DAO interface that MatchDaoImpl implements.
 */
package app.database;

public interface MatchDao {
}
