// Stand-in for the addapp pickers' OnSingleWheelListener: told of each item the user moves to before confirming.
package cn.addapp.pickers.listeners;

public interface OnSingleWheelListener {

    void onWheeled(int index, String item);
}
