    /**
     *  Specifies a character setting
     */
    public class CharSetting extends CharBase
    {
        /**
         * Each constructor only forwards its arguments to the matching CharBase constructor and
         * adds no state of its own.
         */
        CharSetting() {super();}

        CharSetting(char character) {super(character);}

        CharSetting(char character, boolean caseSensitive, boolean selectable) {super(character, caseSensitive, selectable);}

        CharSetting(boolean caseSensitive, boolean selectable) {super(caseSensitive, selectable);}
    }
