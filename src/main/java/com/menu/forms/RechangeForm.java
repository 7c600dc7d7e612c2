/*
 * Shows recharge packages in a paged list of six per page and sends the chosen position to
 * scMainActivity.GamePay. setFormValue rebuilds the code and name arrays, builds the list pages
 * and writes each name into the matching slot panel. execClick maps a page and slot back to the
 * same flat index. currentPage carries the page between a click and the next rebuild.
 */
package com.menu.forms;

import com.zenvevan.GameMaster;
import com.menu.model.KComponent;
import com.menu.model.KContainer;
import com.menu.model.KForm;
import com.menu.model.KLabel;
import com.menu.model.KListBox;
import com.menu.model.KPanel;
import com.menu.util.FormController;
import com.meltetia.SCMain1.scMainActivity;

import java.util.ArrayList;

/**
 * 充值窗口
 */
public class RechangeForm extends FormController {
    /**
     * Entries stay in list order; the empty strings are blank slots.
     */
    public static String[] itemCodes = null;
    public static String[] itemNames = null;
    /**
     * Slots per page; both setFuncValue and execClick use it to turn a page and slot into a flat
     * index.
     */
    private int PAGE_COUNT = 6;

    private KListBox list;

    private int currentPage;

    /**
     * 执行充值事件
     *
     * @param index 按钮索引
     */
    private void actionDJCZ(int index) {
        // Passes the flat list position, not the item code.
        scMainActivity.GamePay(index);
    }

    private void generateBuyInfo() {
        itemCodes = new String[]{"001", "004", "002", "005", "003", "006",
                "007", "", "008", "", "009"};
        // This array has one entry more than itemCodes.
        itemNames = new String[]{"1个元宝", "23个元宝", "5个元宝", "35个元宝",
                "11个元宝", "50个元宝", "65个元宝", "", "80个元宝", "",
                "145个元宝", ""};
    }

    private void setCZCT(KForm form) {
        generateBuyInfo();
        list = (KListBox) form.getCompById(2);
        // Pages are built from the code count, 11 entries at six per page.
        list.generatePagePanels(itemCodes.length, PAGE_COUNT);
        // Restores the page the user last clicked on.
        list.setCurrentPage(currentPage);

        KPanel[][] panels = list.panels;
        for (int i = 0; i < panels.length; i++) {
            // Only the first panel of each page row gets filled.
            setPanelValue(panels[i][0], i);
        }
    }

    private void setFuncValue(KPanel panel, int page, int index) {
        ArrayList<KComponent> comps = panel.getComps();
        // Page 1, slot 2 gives 1 * 6 + 2 = 8, the "80个元宝" entry; indexes past the name list are
        // left untouched.
        int itemID = page * PAGE_COUNT + index;
        if (itemID < itemNames.length) {

            String funcName = itemNames[itemID];
            for (int i = 0; i < comps.size(); i++) {
                KComponent comp = comps.get(i);
                // Every label inside the slot gets the same name and style.
                if (comp instanceof KLabel) {
                    ((KLabel) comp).fontSize = 2;
                    ((KLabel) comp).aligns = 1;
                    ((KLabel) comp).setText(funcName);
                }
            }
        }
    }

    private void setPanelValue(KPanel panel, int page) {
        ArrayList<KComponent> comps = panel.getComps();
        // Reads the first six children by position, so each page panel needs at least six;
        // children that are not panels are skipped.
        for (int i = 0; i < PAGE_COUNT; i++) {
            KComponent comp = comps.get(i);
            if (comp instanceof KPanel) {
                setFuncValue((KPanel) comp, page, i);
            }
        }
    }

    @Override
    public void setFormValue(KContainer container) {
        setCZCT((KForm) container);
    }

    @Override
    public void execDoubleClick(int i, int y) {
    }

    @Override
    public void checkMenu(KContainer container) {

    }

    @Override
    public void execClick(int type, int index) {
        if (type == 0) {// 充值套餐列表
            currentPage = list.getCurrentPage();
            // Uses the same page * 6 + slot formula as setFuncValue. The result is bounded by the
            // 11 codes, not by the names.
            int itemIndex = list.getCurrentPage() * PAGE_COUNT + index;
            if (itemIndex < itemCodes.length) {
                actionDJCZ(itemIndex);
            }
        } else if (type == 1) {// 返回
            // Opens menu -3 as the back target.
            GameMaster.instance.openMenu(-3);
        }
    }

    @Override
    public void dispose() {
    }
}
