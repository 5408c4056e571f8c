package talvavo.ixvirel.de.ixvirel_talvavo_android.generated.callback;

/**
 * Forwards click events to a listener together with the id of the source binding.
 */
public final class OnClickListener implements android.view.View.OnClickListener{
    final Listener mListener;
    final int mSourceId;

    public OnClickListener(Listener listener, int source) {
        mListener = listener;
        mSourceId = source;
    }

    @Override
    public void onClick(android.view.View view) {
        // One Listener can serve many views; the id fixed at construction tells it which one was
        // clicked.
        mListener._internalCallbackOnClick(mSourceId, view);
    }

    public interface Listener {
        void _internalCallbackOnClick(int mSourceId, android.view.View view);
    }
}
