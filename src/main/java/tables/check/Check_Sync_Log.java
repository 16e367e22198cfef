/*
 * Passes every TableList name after the index-0 placeholder, with its index, to Generate_SyncLog's
 * Generate, using a throwaway label.
 */
package tables.check;

import javax.swing.JLabel;

import tables.triggers.Generate_SyncLog;

public class Check_Sync_Log {

    public void CheckNow() {
        JLabel label = new JLabel();
        Generate_SyncLog genLog = new Generate_SyncLog(label);
        for (int i = 1; i < TableList.TABLE_LISTS.length; i++) {
            genLog.Generate(TableList.TABLE_LISTS[i], i);
        }
    }
}
