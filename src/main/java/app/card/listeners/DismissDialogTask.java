/*
 * Closes the dialog held by a DelayedDismissTask; that task posts it to the UI thread.
 */
package app.card.listeners;

public class DismissDialogTask implements Runnable {
    public final DelayedDismissTask task;

    // 提供构造函数来初始化常量
    public DismissDialogTask(DelayedDismissTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // 在这里执行类似于更新UI的操作
        task.dialog.dismiss();
    }
}
