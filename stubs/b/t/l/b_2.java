package b.t.l;

import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stands for Room's TableInfo as the shrunk build names it. Room's TableInfo and Column are final
 * and compare classes in equals, so these wrap Room's own objects and compare those.
 */
public class b_2 {
    public final TableInfo info;

    public b_2(String name, Map<String, a_2> columns, Set<b_3> indices, Set<d_2> foreignKeys) {
        Map<String, TableInfo.Column> roomColumns = new HashMap<>();
        for (Map.Entry<String, a_2> entry : columns.entrySet()) {
            roomColumns.put(entry.getKey(), entry.getValue().column);
        }
        Set<TableInfo.Index> roomIndices = new HashSet<>();
        for (b_3 index : indices) {
            roomIndices.add(index.index);
        }
        Set<TableInfo.ForeignKey> roomForeignKeys = new HashSet<>();
        for (d_2 foreignKey : foreignKeys) {
            roomForeignKeys.add(foreignKey.foreignKey);
        }
        this.info = new TableInfo(name, roomColumns, roomForeignKeys, roomIndices);
    }

    public b_2(TableInfo info) {
        this.info = info;
    }

    /** Reads the table as the database has it. */
    public static b_2 a(b.v.a.b_2 db, String tableName) {
        return new b_2(TableInfo.read(((b.v.a.f.a_2) db).b, tableName));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof b_2 && info.equals(((b_2) o).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return info.toString();
    }

    /** Stands for TableInfo.Column. */
    public static class a_2 {
        public final TableInfo.Column column;

        public a_2(String name, String type, boolean notNull, int primaryKeyPosition) {
            this.column = new TableInfo.Column(name, type, notNull, primaryKeyPosition);
        }
    }

    /** Stands for TableInfo.Index. */
    public static class b_3 {
        public final TableInfo.Index index;

        public b_3(TableInfo.Index index) {
            this.index = index;
        }
    }

    /** Stands for TableInfo.ForeignKey. */
    public static class d_2 {
        public final TableInfo.ForeignKey foreignKey;

        public d_2(TableInfo.ForeignKey foreignKey) {
            this.foreignKey = foreignKey;
        }
    }
}
