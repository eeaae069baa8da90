/*
 * Keeps an edit field's digits in groups of four separated by single spaces while the user types,
 * deletes or pastes, and moves the cursor so it does not land beside a space. beforeTextChanged
 * snapshots lengths, space count and cursor. onTextChanged decides whether to reformat and how far
 * the cursor must shift, and afterTextChanged rebuilds the spaced text and replaces the content.
 * That replace re-enters all three callbacks, and the formatting flag makes the nested
 * onTextChanged clear itself and return, so the rebuild runs once per edit.
 */
package com.ixvelia.welmevel.pay.utils;

import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;

public final class BankCardTextWatcher implements TextWatcher {
    //未格式化的数字缓存
    public final StringBuffer digitBuffer = new StringBuffer();
    public final AppCompatEditText editText;
    public final int groupSize;
    //编辑后编辑框中文字长度
    public int afterLength;
    //编辑前编辑框中文字长度
    public int beforeLength;
    //编辑前未格式化的数字长度
    public int beforeDigitCount;
    //当前光标
    public int newCursor = 0;
    //上一个光标位置
    public int oldCursor = 0;
    //编辑前编辑框中空格个数
    public int spaceCount = 0;
    //一次插入的字符数不少于一组时为true，否则为false
    public boolean groupInserted;
    //插入的字符数量
    public int insertedCount;
    //辅助标识变量，用来表示是否正在进行格式化，正在格式化的时候不改变光标位置
    public boolean formatting = false;
    //标记是否需要改变光标位置
    public boolean needsCursorShift;
    //光标移动的字符数
    public int cursorShift;
    public LengthListener lengthListener;

    public BankCardTextWatcher(AppCompatEditText edittext) {
        // A number-class field is switched to text with a key listener that accepts digits and
        // space, so the inserted spaces can be held; the comparison is exact, so any other input
        // type, even text with extra flags, throws.
        if (edittext.getInputType() == InputType.TYPE_CLASS_NUMBER) {
            edittext.setInputType(InputType.TYPE_CLASS_TEXT);
            SpacedDigitsKeyListener newKeyListener = new SpacedDigitsKeyListener();
            //新建一个 digits key listener
            char[] numberAndSpaceChars = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', ' '};
            newKeyListener.acceptedChars = numberAndSpaceChars;
            edittext.setKeyListener(newKeyListener);
        } else if (edittext.getInputType() != InputType.TYPE_CLASS_TEXT) {
            throw new IllegalArgumentException("EditText only support TEXT and NUMBER InputTyp！");
        }

        editText = edittext;
        groupSize = 4;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            AppCompatEditText edittext = this.editText;
            newCursor = edittext.getSelectionEnd();
            String replaceText = s.toString().replace(" ", "");
            StringBuffer buffer = digitBuffer;
            buffer.append(replaceText);
            int i = 0;
            int s1 = 0;

            // Inserts a space at indexes 4, 9, 14 (groupSize*(s1+1)+s1), so 123456789 becomes 1234
            // 5678 9; no trailing space appears because the loop stops after the last digit.
            while (i < buffer.length()) {
                if (i == (groupSize * (s1 + 1) + s1)) {
                    buffer.insert(i, ' ');
                    ++s1;
                }
                i++;
            }
            // Checked before needsCursorShift: pasting eight digits into an empty field leaves the
            // cursor at 8, moves it to 10, and the clamp below brings it to 9, the end of 1234
            // 5678.
            if (groupInserted) {
                //用户粘贴成功
                newCursor = newCursor + insertedCount / this.groupSize;
                groupInserted = false;
            } else if (needsCursorShift) {
                newCursor += cursorShift;
            } else {
                //防止在空格位置输入
                int mod = groupSize + 1;
                // Positions 0, 5 and 10 sit just after a space: typing 5 after 1234 gives cursor
                // 5, moved on to 6, while deleting the 5 from 1234 5 gives cursor 5, moved back to
                // 4.
                if (newCursor % mod == 0) {
                    if (oldCursor <= newCursor) {
                        newCursor++;
                    } else {
                        newCursor--;
                    }
                }
            }

            String newStr = buffer.toString();
            // The rebuilt text can be shorter than the text the cursor was measured in once stray
            // spaces are dropped, so the cursor is kept within it.
            if (newCursor > newStr.length()) {
                newCursor = newStr.length();
            } else if (newCursor < 0) {
                newCursor = 0;
            }

            // The nested callbacks from this replace see formatting true, reset it and skip
            // rebuilding; the listener below is then notified from both the nested call and this
            // one.
            s.replace(0, s.length(), newStr);
            Selection.setSelection(edittext.getText(), newCursor);
        }

        if (lengthListener != null) {
            lengthListener.onLengthChanged(s.length());
        }
    }

    @Override
    public void beforeTextChanged(
            CharSequence s,
            int start,
            int count,
            int after
    ) {
        beforeLength = s.length();
        String str = s.toString();
        String replaceStr = str.replaceAll(" ", "");
        beforeDigitCount = replaceStr.length();
        oldCursor = editText.getSelectionEnd();//获取开始输入光标所在位置
        StringBuffer digitBuffer = this.digitBuffer;
        if (digitBuffer.length() > 0) {
            digitBuffer.delete(0, digitBuffer.length());
        }
        spaceCount = 0;
        int i = 0;
        while (i < s.length()) {
            if (s.charAt(i) == ' ') {
                ++spaceCount;
            }
            i++;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        afterLength = s.length();
        String newText = s.toString();
        //去掉空格
        String replaceText = newText.replaceAll(" ", "");
        int afterDigitCount = replaceText.length();
        boolean isGroupaticed = groupSize >= 2 && count >= groupSize;
        //isGroupaticed 表示 onTextChanged 中变化的字符长度 count 不少于一组
        if (isGroupaticed) {
            groupInserted = true;
            insertedCount = count;
        } else {
            groupInserted = false;
            insertedCount = 0;
        }

        if (formatting) { // 只修改一次，防止进入死循环和 needsCursorShift 变化引起的不正确
            formatting = false;
            return;
        }

        // Texts of three characters or fewer cannot need a space yet, so they are left as typed.
        if (afterLength <= groupSize - 1) {
            //按下按键后长度 <= 3
            formatting = false;
            return;
        }

        // Same length and digit count, as when one digit replaces another, needs no reformat.
        if ((beforeLength == afterLength) && (beforeDigitCount == afterDigitCount)) {
            //其余情况光标变化，不需要调整其位置
            formatting = false;
            return;
        }

        // 将要调整格式
        formatting = true;

        // 光标是否需要变化
        if (before == 1 && count == 0) {
            //是删除
            needsCursorShift = false;
        } else {
            // Single-character deletions skip this. The expected digit count is the old length
            // minus its spaces, minus removed and plus inserted characters; typing a space after
            // 1234 expects 5, finds 4, and sets cursorShift to -1, so the cursor returns to 4.
            needsCursorShift = (beforeLength - spaceCount - before + count != afterDigitCount);
        }
        if (needsCursorShift) {
            cursorShift = afterDigitCount - (beforeLength - spaceCount - before + count);
        } else {
            cursorShift = 0;
        }
    }


}
