// Stand-in for LitePal's FindCallback: receives an async find's result on the main thread.
package org.litepal.crud.callback;

public interface FindCallback {
    <T> void onFinish(T t);
}
