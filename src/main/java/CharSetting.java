    /**
     *  Specifies a character setting
     */
    public class CharSetting extends CharBase
    {
        /**
         * Each constructor only forwards to the matching CharBase constructor.
         */
        CharSetting() {super();}

        CharSetting(char character) {super(character);}

        CharSetting(char character, boolean uppercase, boolean selected) {super(character, uppercase, selected);}

        CharSetting(boolean uppercase, boolean selected) {super(uppercase, selected);}
    }
