/*
 * When run, focuses the first DeleteAppAdapter row if its holder is laid out, and otherwise does
 * nothing.
 */
package app.adapter;

public final class DelScrollTask implements Runnable{

    public final DeleteAppAdapter adapter;

    public DelScrollTask(DeleteAppAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        DeleteAppAdapter.DeleteAppHolder holder =
                (DeleteAppAdapter.DeleteAppHolder) adapter.recyclerView.findViewHolderForAdapterPosition(0);
        if(holder != null){
            holder.setFocused(true);
        }
    }
}
