// Stand-in for the addapp pickers' OnItemPickListener: receives the confirmed item.
package cn.addapp.pickers.listeners;

public interface OnItemPickListener<T> {

    void onItemPicked(int index, T item);
}
