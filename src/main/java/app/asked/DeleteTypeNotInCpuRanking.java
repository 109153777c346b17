/*
 * Shared Room statement that thins the type table, keeping within each amv group only the rows
 * whose cpu ranks best under three bound cpu values.
 */
package app.asked;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import androidx.room.SharedSQLiteStatement;

public final class DeleteTypeNotInCpuRanking extends SharedSQLiteStatement {
    public DeleteTypeNotInCpuRanking(ResultDb_Impl resultDb_Impl) {
        super(resultDb_Impl);
    }

    @Override
    public final String createQuery() {
        // Arguments 1-3 and 4-6 rank cpu values as 1, 2 and 3, with all others 4; a row is kept
        // when no same-amv row ranks lower, so ties survive and rows with NULL amv never join.
        // Rows with mpeg_2 = 1 or cpu equal to argument 7 are never deleted. Example: an amv group
        // with ranks 1 and 3 loses its rank-3 row.
        return "\n            DELETE FROM type WHERE ac3 NOT IN (\n                SELECT l1.ac3\n                FROM type l1\n                LEFT JOIN type l2\n                ON l1.amv = l2.amv AND (\n                    CASE l1.cpu\n                        WHEN ? THEN 1\n                        WHEN ? THEN 2\n                        WHEN ? THEN 3\n                        ELSE 4\n                    END >\n                    CASE l2.cpu\n                        WHEN ? THEN 1\n                        WHEN ? THEN 2\n                        WHEN ? THEN 3\n                        ELSE 4\n                    END\n                )\n                WHERE l2.amv IS NULL\n            )\n            AND mpeg_2 = 0\n            AND cpu != ?\n        ";
    }
}
