// Stand-in for LitePal's chained query (where/order then find): runs one SELECT with the conditions' values as parameters.
package org.litepal.crud;

import android.database.Cursor;

import org.litepal.crud.async.FindExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class Query {
    private String[] mConditions;
    private String mOrder;

    Query where(String... conditions) {
        mConditions = conditions;
        return this;
    }

    Query order(String column) {
        mOrder = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return find(modelClass, null);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = find(modelClass, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /** findFirst on a background thread; the result reaches the FindCallback given to listen on the main thread. */
    public <T> FindExecutor findFirstAsync(final Class<T> modelClass) {
        return new FindExecutor(new Callable<Object>() {
            @Override
            public Object call() {
                return findFirst(modelClass);
            }
        });
    }

    private <T> List<T> find(Class<T> modelClass, String limit) {
        List<T> result = new ArrayList<>();
        Cursor cursor = DataSupport.db(modelClass).query(modelClass.getSimpleName(), null, DataSupport.clause(mConditions),
                DataSupport.args(mConditions), null, null, mOrder, limit);
        try {
            while (cursor.moveToNext()) result.add(DataSupport.read(modelClass, cursor));
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return result;
    }
}
