/*
 * A Swing panel for entering a duration as hours, minutes, seconds and milliseconds, each in its
 * own formatted text field. The fields sit left to right in one row, with a colon label after each
 * of the first three. The constructor builds the components and then puts "0" in every field.
 * Every field selects its whole text when it gains focus. Only the milliseconds field checks its
 * input: on losing focus it keeps the longest leading part that parses as an integer and clamps it
 * to 0..999.
 */
package gnox.gui;

/** This is a text field to input times like 00:11:22 meaning 11 minutes 
 *  and 22 seconds, followed by a field for the milliseconds. It is a JPanel
 *  holding one JFormattedTextField per time unit.
 */
public class TimeField extends javax.swing.JPanel {

    /** Creates new form TimeField */
    public TimeField() {
        // Must run first, because the fields are only created here and the setText calls below
        // would fail on null fields before that.
        initComponents();
        this.ftxtHours.setText("0");
        this.ftxtMilliseconds.setText("0");
        this.ftxtMinutes.setText("0");
        this.ftxtSeconds.setText("0");
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        ftxtHours = new javax.swing.JFormattedTextField();
        jPanel2 = new javax.swing.JPanel();
        jLabel2 = new javax.swing.JLabel();
        ftxtMinutes = new javax.swing.JFormattedTextField();
        jPanel3 = new javax.swing.JPanel();
        ftxtSeconds = new javax.swing.JFormattedTextField();
        jLabel4 = new javax.swing.JLabel();
        jPanel4 = new javax.swing.JPanel();
        ftxtMilliseconds = new javax.swing.JFormattedTextField();

        // One row of four equal cells, filled in the order of the add calls: hours, minutes,
        // seconds, milliseconds.
        setLayout(new java.awt.GridLayout(1, 4));

        // A lowered bevel around the whole group, with a one-pixel empty gap inside it.
        setBorder(new javax.swing.border.CompoundBorder(new javax.swing.border.BevelBorder(javax.swing.border.BevelBorder.LOWERED), new javax.swing.border.EmptyBorder(new java.awt.Insets(1, 1, 1, 1))));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jLabel1.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel1.setText(" : ");
        // The colon sits east of the hours field inside the same cell, so it shows between hours
        // and minutes.
        jPanel1.add(jLabel1, java.awt.BorderLayout.EAST);

        ftxtHours.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
        ftxtHours.setToolTipText("Stunden");
        // Selecting all on focus means the first keystroke replaces the old value instead of
        // adding to it.
        ftxtHours.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                ftxtHoursFocusGained(evt);
            }
        });

        jPanel1.add(ftxtHours, java.awt.BorderLayout.CENTER);

        add(jPanel1);

        jPanel2.setLayout(new java.awt.BorderLayout());

        jLabel2.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel2.setText(" : ");
        jPanel2.add(jLabel2, java.awt.BorderLayout.EAST);

        ftxtMinutes.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
        ftxtMinutes.setToolTipText("Minuten");
        ftxtMinutes.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                ftxtMinutesFocusGained(evt);
            }
        });

        jPanel2.add(ftxtMinutes, java.awt.BorderLayout.CENTER);

        add(jPanel2);

        jPanel3.setLayout(new java.awt.BorderLayout());

        ftxtSeconds.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
        ftxtSeconds.setToolTipText("Sekunden");
        ftxtSeconds.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                ftxtSecondsFocusGained(evt);
            }
        });

        jPanel3.add(ftxtSeconds, java.awt.BorderLayout.CENTER);

        // The seconds cell also ends in a colon, so the separator before the milliseconds is a
        // colon too; the milliseconds cell has no label.
        jLabel4.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel4.setText(" : ");
        jPanel3.add(jLabel4, java.awt.BorderLayout.EAST);

        add(jPanel3);

        jPanel4.setLayout(new java.awt.BorderLayout());

        ftxtMilliseconds.setBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
        ftxtMilliseconds.setToolTipText("Millisekunden");
        ftxtMilliseconds.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                ftxtMillisecondsActionPerformed(evt);
            }
        });
        // Focus loss is the only point where the milliseconds text is checked and rewritten.
        ftxtMilliseconds.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                ftxtMillisecondsFocusLost(evt);
            }
            public void focusGained(java.awt.event.FocusEvent evt) {
                ftxtMillisecondsFocusGained(evt);
            }
        });

        jPanel4.add(ftxtMilliseconds, java.awt.BorderLayout.CENTER);

        add(jPanel4);

    }

    /**
     * Cuts characters off the end until the rest parses, then clamps it. "12ab" becomes "12" and
     * gives 12; "abc" is cut down to "" and gives 0; "-5" parses as -5 and is raised to 0;
     * "99999999999" overflows int until it is cut to "999999999", which is then lowered to 999.
     */
    private void ftxtMillisecondsFocusLost(java.awt.event.FocusEvent evt) {
        // Stays 0 when no leading part parses, including empty text.
        Integer value = new Integer(0);
        boolean leave = false;
        String txt = this.ftxtMilliseconds.getText();
        do {
            try {
                value = Integer.parseInt(txt);
                leave = true;
            } catch (NumberFormatException nfe) {
                // The loop always ends: each failed parse removes one character, and the empty
                // string stops it.
                if (txt.length() == 0) {
                    leave = true;
                } else {
                    txt = txt.substring(0,txt.length()-1);
                }
            }
        } while (!leave);
        if (value == null) {
            value = new Integer(0);
        }

        //todo möglichen overflow dem feld übergeben bsp: millisecoand > 999
        if (value > 999) {
            value = 999;
        }

        //for negative mills
        if (value < 0) {
            value = 0;
        }

        // Writes the clamped value back, so the field always shows a number from 0 to 999 after
        // leaving it.
        this.ftxtMilliseconds.setText(value.toString());
    }

    private void ftxtMillisecondsActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void ftxtMillisecondsFocusGained(java.awt.event.FocusEvent evt) {
        this.ftxtMilliseconds.selectAll();
    }

    private void ftxtSecondsFocusGained(java.awt.event.FocusEvent evt) {
        this.ftxtSeconds.selectAll();
    }

    private void ftxtMinutesFocusGained(java.awt.event.FocusEvent evt) {
        this.ftxtMinutes.selectAll();
    }

    private void ftxtHoursFocusGained(java.awt.event.FocusEvent evt) {
        this.ftxtHours.selectAll();
    }

    // Variables declaration
    private javax.swing.JFormattedTextField ftxtHours;
    private javax.swing.JFormattedTextField ftxtMilliseconds;
    private javax.swing.JFormattedTextField ftxtMinutes;
    private javax.swing.JFormattedTextField ftxtSeconds;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    // End of variables declaration

}
