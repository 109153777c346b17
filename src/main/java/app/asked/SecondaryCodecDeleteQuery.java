/*
 * Supplies SQL that deletes the secondary_codec rows whose ac3 equals the one bound parameter; the
 * constructor only hands the database to its superclass.
 */
package app.asked;

import com.mirovex.app.mediaconverter.ResultDb_Impl;

public final class SecondaryCodecDeleteQuery extends g1.a0_2 {

    public SecondaryCodecDeleteQuery(ResultDb_Impl resultDb_Impl) {
        super(resultDb_Impl);
    }

    @Override
    public final String e() {
        return "DELETE FROM secondary_codec WHERE ac3 = ?";
    }
}
