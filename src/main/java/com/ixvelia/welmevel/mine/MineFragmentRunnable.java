/*
 * A Runnable that calls MineFragment.runViewCreatedTask on the fragment it holds, whatever classId
 * it was given.
 */
package com.ixvelia.welmevel.mine;

public final class MineFragmentRunnable implements Runnable {
    public final int classId;
    public final MineFragment fragment;

    /**
     * classId only picks a switch branch in run, and all branches behave the same.
     */
    public MineFragmentRunnable(MineFragment mineFragment, int classId) {
        this.classId = classId;
        this.fragment = mineFragment;
    }

    @Override
    public final void run() {
        // Every id runs the same fragment callback.
        switch (this.classId) {
            case 0:
                MineFragment.runViewCreatedTask(this.fragment);
                return;
            case 1:
                MineFragment.runViewCreatedTask(this.fragment);
                return;
            default:
                MineFragment.runViewCreatedTask(this.fragment);
                return;
        }
    }
}
