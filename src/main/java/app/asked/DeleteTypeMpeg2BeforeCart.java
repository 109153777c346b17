/*
 * Shared Room statement that deletes type rows flagged mpeg_2 = 1 whose add_to_cart is below the
 * bound value; rows with mpeg_2 = 0 survive whatever is bound.
 */
package app.asked;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

import androidx.room.SharedSQLiteStatement;

public final class DeleteTypeMpeg2BeforeCart extends SharedSQLiteStatement {
    public DeleteTypeMpeg2BeforeCart(ResultDb_Impl resultDb_Impl) {
        super(resultDb_Impl);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM type WHERE mpeg_2 = 1 AND add_to_cart < ?";
    }
}
