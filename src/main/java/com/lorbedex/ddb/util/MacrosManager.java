/*
 * Provides a text macro engine in which MacroManager keeps named macros in a list sorted by name,
 * each holding a stack of values that Push, Pop and Restore grow and shrink. Compile scans a
 * template for start and end markers and splits it into MacroCompiledItem entries, either literal
 * runs or macro references, collected in a MacroCompiled. Replace then walks those entries, calls
 * the fetch callbacks for values that are not fixed, and joins the result. Compile flags (MRF_*)
 * enable backslash escapes, parameter lists, delayed binding and name ends marked by any non-name
 * character. Optional callbacks can take over marker detection or supply a macro that the lookup
 * cannot find.
 */
package com.lorbedex.ddb.util;

import android.util.Log;

import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;


public class MacrosManager {

    /**
     * Bit flag, and the only flag the three-argument Compile and Replace overloads pass. When it
     * is set, a backslash in the template or inside a macro name consumes the next character, so a
     * marker behind it is not recognized, and macro names are run through Unescape.
     */
    public static final int MRF_ENABLE_ESCAPE = 0x20;


    /**
     * Bits combined with | into the Flags of one compile; each is tested with its own mask, so
     * they can be set in any combination.
     */
    public static final int
        MRF_IN_DBL_QUOTER                    = 1,
        MRF_IN_SINGLE_QUOTER                 = 2,
        /**
         * 延迟宏绑定.在编译宏脚本时,允许宏名称指向目前未存在的对象，并将其在编译时标记为延迟绑定.
         */
        MRF_DELAY_BINDING                    = 4,
        /** 在宏脚本可以以无效的宏结束字符作为宏脚本结尾.
         * 这里的无效字符指  "0-9A-Za-z_0x80之后(包括0x80)的所有" 字符.
         */
        MRF_END_WITH_INVALID_CHAR            = 8;



    /**
     * Makes TestMacro split a name such as fmt(1,2) into the name fmt and the JSON array [1,2]. It
     * is checked only when MRF_ENABLE_ESCAPE is clear, because the escape branch unescapes the
     * name and never looks for parameters.
     */
    public static final int
        MRF_PARSE_PARAMS                     = 0x10;

    /**
     * When set, TestMacro returns without adding an item for an unknown name while LastOffset
     * still points at the start marker. The marker, the name and the end marker therefore become
     * part of the next literal run and are copied to the output unchanged.
     */
    private static final int
        /**忽略对未知宏的设定.*/
        MRF_IGNORE_MISSED                    = 0x40;



    /**
     * Result codes that InternalMacroValue writes into the first slot of its result pair.
     * MacroValue turns MERR_MACRO_NOT_FOUND and MERR_MACRO_VALUE_MISSED into exceptions and passes
     * the others through, and GetValues treats anything other than MERR_OK as an empty value.
     */
    private static final int
        MERR_UNKNOWN                         = -1,
        MERR_OK                              = 0,
        MERR_TAG_BEGIN_NEEDED                = 1,
        MERR_TAG_NOT_CLOSED                  = 2,
        MERR_MACRO_NOT_FOUND                 = 3,
        MERR_MACRO_VALUE_MISSED              = 4;




    /**
     * Callback that replaces the built-in marker search in CharType. It inspects Text at Offset,
     * must set Result.Type (mctNameStart, mctNameEnd or mctChar) and sets Result.Len, which
     * TestMacro uses to step past a start marker.
     */
    interface MacroNameTest {
        void onTest(Object Sender,char[] Text,int Offset,MacroNameTestResult Result);
    }

    /**
     * Called to refresh a macro whose value is not fixed. Replace and InternalMacroValue read
     * Sender.Value.Value right after the call, so the handler has to store the new text there.
     * Quoter is the quote character recorded on the compiled item, or 0 for direct lookups.
     */
    interface ValueFetchEvent {
        void OnFetch(MacroItem Sender,char Quoter);
    }



    /**
     * Asked when a name has no macro. Returning true makes InternalMacroValue look the name up
     * again and keeps TestMacro from treating the name as undefined, so a handler that returns
     * true is expected to have pushed the macro.
     */
    interface MacroMissed {
        boolean onMissed(Object Sender,String MacroName,char Quoter);
    }


    public static class MacroCompiledFileHeader {
        int TextLength;
        int Count;
        int Volatiles;
        int MinSize;
        int Version;
        long Flags;
    }







    class MacoCompiledFileItem {
        int Start;
        int Length;
        short Quoter;
        boolean IsMacro;
    }









    /**
     * One entry in a macro's value stack. Prior links to the value this entry shadows, and Pop and
     * Restore fall back to it. SavePoint records the manager's save counter at push time,
     * ReplaceId records the last Replace call that refreshed a stable value, and Volatile decides
     * whether Value is used directly or refreshed through OnFetchValue.
     */
    public static class MacroValue {
        MacroValue Prior,Next;
        String Value;
        MacroVolatile Volatile;
        ValueFetchEvent OnFetchValue;
        int ReplaceId;
        int SavePoint;
        Object Tag;
    }




    /**
     * A named macro whose Value points to the top of its value stack; the manager removes the item
     * from its list once that stack becomes empty.
     */
    public static class MacroItem {
        MacroManager Owner;
        String Name;
        MacroValue Value;
        Object Params;
        public MacroItem(MacroManager AOwner) {
            Owner = AOwner;
        }
    }






    /**
     * One piece of a compiled template. For a literal run, Start and Length cover the source text
     * and Text holds it raw, with any escapes left in. For a macro reference, Start is the first
     * character of the name, Length is the length of the possibly unescaped name, Text is the
     * name, Macro is the bound item or null while binding is delayed, and Params is the parsed
     * argument list if there is one.
     */
    public static class MacroCompiledItem {
        int Start,Length;
        char Quoter;
        String Text;
        MacroItem Macro;
        boolean IsMacro;
        JSONArray Params;
    }








    //非线程安全
    public static class MacroCompiled {
        /**
         * Must be a MacroManager, because MacroNeeded and Replace cast it without a check; any
         * other object fails with a ClassCastException.
         */
        Object Owner;
        String ReplacedText;
        /**
         * Sum of the literal lengths plus the lengths of immutable macro values, which is the part
         * of the output size known at compile time. Volatiles counts macro items whose value must
         * be fetched or is still unbound.
         */
        int MinSize;
        List<MacroCompiledItem> Items;
        int Volatiles;
        String Text;
        /**
         * Number of macro items compiled under MRF_DELAY_BINDING whose macro was not yet defined;
         * CheckMacros lowers it as it binds them.
         */
        int DelayCount;
        int Flags;

        /**
         *
         * @param AOwner MacroManager. 对象的所有者(拥有者)
         */
        public MacroCompiled(Object AOwner) {
            super();
            Owner = AOwner;
            Items = new ArrayList<MacroCompiledItem>();
        }

        @Override
        protected void finalize() throws Throwable {
            Items.clear();
            super.finalize();
        }

        /**
         * Binds a name through the owner's binary search and throws if the name is still
         * undefined. Find writes the matching index into FindPoint, and that index is then used to
         * read the item.
         */
        private MacroItem MacroNeeded(String Name) throws Exception {
            Miscs.SimpleObject<Integer> FindPoint = new Miscs.SimpleObject<Integer>(-1);
            if(!((MacroManager)Owner).Find(Name,FindPoint)) {
                throw new Exception("指定的宏 " + Name + " 未定义。");
            }
            return ((MacroManager)Owner).Macroes.get(FindPoint.Value);
        }



        void LoadFromStream(InputStream Stream) throws Exception {
            throw new Exception("Stub");
        }

        void LoadFromFile(String FileName) throws Exception {
            throw new Exception("Stub");
        }

        void SaveToStream(OutputStream Stream) throws Exception {
            throw new Exception("Stub");
        }

        void SaveToFile(String FileName) throws Exception {
            throw new Exception("Stub");
        }

        /**
         * Delegates to the owner, which dereferences every macro item's Macro. Items left unbound
         * by delayed binding must be bound by CheckMacros before this is called.
         */
        String Replace() {
            return ((MacroManager)Owner).Replace(this);
        }

        /**
         * Compiles into this object through the owner. New items are appended to those already in
         * Items, and the counters are added to rather than reset. Any exception, such as an
         * unclosed marker or an undefined name, is reported only as false, and the items added
         * before the failure remain.
         */
        boolean Compile(String Text,String MacroStart,String MacroEnd,int Flags) {
            try {
                ((MacroManager)Owner).InternalCompile(this,Text,MacroStart,MacroEnd,Flags);
                return true;
            } catch (Exception ex) {
                return false;
            }
        }

        /**
         * Uses MRF_ENABLE_ESCAPE as the only flag.
         */
        boolean Compile(String Text,String MacroStart,String MacroEnd) {
            return Compile(Text,MacroStart,MacroEnd,MRF_ENABLE_ESCAPE);
        }


        /**
         * Collects each distinct macro name in a HashSet, using the bound item's name when there
         * is one and the template text otherwise. It then appends the names to the caller's list
         * in the set's unspecified iteration order. Example: items for a, b and a add two names
         * and return 2.
         */
        int EnumUsedMacros( List<String> MacroNameList) {
            MacroCompiledItem item;
            HashSet<String> list = new HashSet<String>();
            for (int i = 0;i < Items.size();i++) {
                item = Items.get(i);
                if(item.IsMacro) {
                    list.add((item.Macro != null) ? item.Macro.Name : item.Text);
                }
            }
            for (String item2 : list) {
                MacroNameList.add(item2);
            }
            return list.size();
        }


        /**
         * Recomputes the compile statistics and binds every macro item by name, for use after
         * macros that were missing at compile time have been pushed. It throws on the first name
         * that is still undefined, which leaves the counters partly rebuilt.
         */
        void CheckMacros() throws Exception {
            MacroCompiledItem item;
            ReplacedText = "";
            Volatiles = 0;
            MinSize = 0;
            for (int i = 0;i < Items.size();i++) {
                item = Items.get(i);
                if(!item.IsMacro) {
                    MinSize += item.Length;
                } else {
                    // Only items that were delayed lower DelayCount. Items that were already bound
                    // are looked up again as well, so an item re-created by a Pop and a later Push
                    // is picked up.
                    if (item.Macro == null) {
                        DelayCount -= 1;
                    }
                    item.Macro = MacroNeeded(item.Text);
                    // Items kept in the manager's list always have a non-null Value, because Pop
                    // and Restore remove any item whose stack empties.
                    if (item.Macro.Value.Volatile != MacroVolatile.mvImmutable) {
                        Volatiles+=1;
                    } else {
                        MinSize += item.Macro.Value.Value.length();
                    }
                }
            }
        }

        public int getMinSize() {
            return MinSize;
        }

        public int getCount() {
            return Items.size();
        }

        public MacroCompiledItem getItems(int index) {
            return Items.get(index);
        }

        public int getVolatiles() {
            return Volatiles;
        }

        public Object getOwner() {
            return Owner;
        }

        public int getFlags() {
            return Flags;
        }
    }





    /**
     * Owns the macro table and performs compiles, lookups and replacements. Nothing is
     * synchronized, and the sorted list, the save counter and the replace counter are shared by
     * every call.
     */
    public static class MacroManager {
        /**
         * Kept sorted by Name under the comparison that IgnoreCase selects, because Find is a
         * binary search. Push inserts at the position Find reports, and only Pop, Restore and
         * Clear remove entries.
         */
        private Vector<MacroItem> Macroes;
        /**
         * Selects compareToIgnoreCase in Find and ASCII-only case folding in StartWith for marker
         * matching.
         */
        private boolean IgnoreCase;
        /**
         * Increased once per Replace call; a stable value whose own ReplaceId equals it has
         * already been fetched during the current call.
         */
        private int ReplaceId ;
        /**
         * When null, CharType falls back to comparing the text with the MacroStart and MacroEnd
         * strings.
         */
        private MacroNameTest OnTestNameStart,OnTestNameEnd;
        /**
         * Counter handed out by SavePoint() and stamped on each pushed value; Restore pops values
         * stamped above a given point.
         */
        private int SavePoint;
        private MacroMissed OnMacroMissed;
        private boolean BooleanAsInt;
        /**
         * LastPushId changes on every Push, every Pop of a known name and every Restore that pops
         * something, so it works as a modification counter.
         */
        private int VolatileCount,StableCount,LastPushId;

        public MacroManager(boolean CaseIngore) {
            super();
            Initialize(CaseIngore);
        }

        public MacroManager() {
            super();
            Initialize(false);
        }




        @Override
        protected void finalize() throws Throwable {
            Clear();
            super.finalize();
        }

        private int GetCount() {
            return Macroes.size();
        }


        private MacroItem GetItems(int AIndex) {
            return Macroes.get(AIndex);
        }

        /**
         * Lenient lookup that starts with result code -1 and returns the value only for MERR_OK,
         * otherwise an empty string, so a missing macro and an empty value look the same.
         */
        private String GetValues(String AName) {
            Miscs.MultiObject<Integer,String> FResult = new Miscs.MultiObject<Integer,String>(-1,"");
            InternalMacroValue(AName,(char)0,FResult);
            return (FResult.first) == MERR_OK ? FResult.second : "";
        }


        /**
         * Resolves a name to text in AResult. Immutable values are read directly, and other values
         * are refreshed through their fetch callback first. An unknown name is offered to
         * OnMacroMissed and looked up again if the handler returns true. A value that is not
         * immutable and has no callback yields MERR_MACRO_VALUE_MISSED.
         */
        private void InternalMacroValue(String AName,char Quoter,Miscs.MultiObject<Integer,String> AResult) {
            Miscs.SimpleObject<Integer> FindPoint = new Miscs.SimpleObject<Integer>(-1);
            if(Find(AName,FindPoint)) {
                MacroItem item = Macroes.get(FindPoint.Value);
                if(item.Value == null) {
                    AResult.first = MERR_MACRO_VALUE_MISSED;
                    return;
                }
                else {
                    AResult.first = MERR_OK;
                }
                if(item.Value.Volatile == MacroVolatile.mvImmutable) {
                    AResult.second = item.Value.Value;
                }
                else // 非固定值或外部值
                {
                    if(DoFetchValue(item,Quoter)) {
                        AResult.second = item.Value.Value;
                    }
                    else {
                        AResult.first = MERR_MACRO_VALUE_MISSED;
                    }
                }
            }
            else {
                if(DoMacroMissed(AName,Quoter)) {
                    InternalMacroValue(AName,Quoter,AResult);
                }
                else {
                    AResult.first = MERR_MACRO_NOT_FOUND;
                }
            }
        }


        /**
         * Throwing variant used by the public MacroValue(String). The codes for a missing macro
         * and an unresolved value become exceptions that name the macro; every other code returns
         * the text found, which starts as an empty string.
         */
        private String MacroValue(String AName,char Quoter) throws Exception {
            Miscs.MultiObject<Integer,String> AResult = new Miscs.MultiObject<Integer,String>(MERR_OK,"");
            InternalMacroValue(AName,Quoter,AResult);
            switch(AResult.first) {
                case MERR_UNKNOWN:
                    break;
                case MERR_OK:
                    break;
                case MERR_TAG_BEGIN_NEEDED:
                    break;
                case MERR_TAG_NOT_CLOSED:
                    break;
                case MERR_MACRO_NOT_FOUND:
                    throw new Exception("指定的宏 " + AName + " 未找到。");
                case MERR_MACRO_VALUE_MISSED:
                    throw new Exception("无法确定指定的宏 " + AName + " 的值。");
            }
            return AResult.second;
        }


        /**
         * Turns a day count with a fractional time of day into text. The days are scaled by the
         * number of milliseconds per day and shifted by a fixed constant and by the local zone and
         * daylight offsets. The format is chosen from the decimal string of the input. Example:
         * 0.5 has integer part "0", so only the time is printed; 45000.0 has fractional part "0",
         * so only the date is printed; 45000.25 prints both.
         */
        private String DateTimeToStr(double DateTime) {
            Calendar cal = Calendar.getInstance();
            int offset = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
            Date d = new Date((long)(DateTime * 86400000.0) - 2209161600000L - offset);
            String[] numbers = String.valueOf(DateTime).split("\\.");
            if(numbers[0].equals("0")) {
                return new SimpleDateFormat("HH:mm:ss:SSS").format(d);
            } else if(numbers[1].equals("0")) {
                return new SimpleDateFormat("yyyy-MM-dd").format(d);
            } else {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").format(d);
            }
        }

        /**
         * Pushes a new value on top of the item's stack, links it both ways to the value it
         * shadows and stamps it with the current save counter. An immutable value with a callback
         * is fetched once here, so later lookups read Value directly without calling the callback
         * again. The caller inserts a new item into the list itself.
         */
        private void InternalPush(MacroItem ItemRef,String AValue,ValueFetchEvent AOnFetchValue,MacroVolatile AVolatile,Object ATag) {
            MacroValue macroValue = new MacroValue();
            macroValue.Value = AValue;
            macroValue.OnFetchValue = AOnFetchValue;
            macroValue.Prior = ItemRef.Value;
            macroValue.Next = null;
            macroValue.SavePoint = SavePoint;
            macroValue.Volatile = AVolatile;
            macroValue.Tag = ATag;

            if(ItemRef.Value != null)
            {
                ItemRef.Value.Next = macroValue;
            }
            ItemRef.Value = macroValue;
            if(AVolatile == MacroVolatile.mvImmutable && AOnFetchValue != null)
            {
                AOnFetchValue.OnFetch(ItemRef,(char)0);
            }
            LastPushId ++;
        }


        /**
         * @return Text 自 Offset 起是否以 Start (自 StartStart 起) 的内容开头
         */
        private boolean StartWith(char[] Text,int Offset,char[] Start,int StartStart,boolean IgnoreCase) {
            // Walks both arrays while their characters match and returns true only if all of Start
            // from StartStart was consumed, so running off the end of Text returns false. Example:
            // Text "a{$x}" at offset 1 against "{$" matches two characters and returns true.
            if (IgnoreCase) {
                while((Offset < Text.length && StartStart < Start.length && ToUpperCase(Text[Offset]) == ToUpperCase(Start[StartStart]))) {
                    Offset++;
                    StartStart++;
                }
            } else {
                while((Offset < Text.length && StartStart < Start.length && Text[Offset] == Start[StartStart])) {
                    Offset++;
                    StartStart++;
                }
            }
            if (StartStart == Start.length) {
                return true;
            }
            return false;
        }




        /**
         * Decides whether the character at Offset ends a macro name. With
         * MRF_END_WITH_INVALID_CHAR, any character other than an ASCII letter, an ASCII digit, an
         * underscore or a character above 0x7F ends the name, so "$abc def" ends at the space;
         * otherwise only the MacroEnd string ends it. In the first mode Offset must be inside
         * Text, which the scan loop in TestMacro ensures.
         */
        private boolean IsMacroEndChar(MacroCompileStatus FStatus) {
            char t;
            if((FStatus.Flags & MRF_END_WITH_INVALID_CHAR) != 0) {
                t = FStatus.Text[FStatus.Offset];
                return !(((t >= '0' && t <= '9') || (t >= 'A' && t <= 'Z') ||(t >= 'a' && t <= 'z') || t == '_' || t > (char)0x7F));
            }
            else
            {
                return StartWith(FStatus.Text,FStatus.Offset,FStatus.MacroEnd.toCharArray(),0,IgnoreCase);
            }
        }





        /**
         * Classifies the character at Offset and flips NameStarted on a start or an end, so the
         * same text can mean different things depending on whether a name is open. Outside a name
         * it looks for a start marker and writes that marker's length to NextStartIndex. Inside a
         * name it looks only for an end and leaves NextStartIndex untouched, unless a callback is
         * set, in which case the callback decides both the type and the length.
         */
        private MacroCharType CharType(MacroCompileStatus FStatus,Miscs.SimpleObject<Integer> NextStartIndex) {
            MacroCharType FResult;
            MacroNameTestResult FNameTestResult;
            FResult = MacroCharType.mctChar;
            if(FStatus.NameStarted)
            {
                if(OnTestNameEnd != null)
                {
                    FNameTestResult = new MacroNameTestResult();
                    OnTestNameEnd.onTest(this, FStatus.Text,FStatus.Offset,FNameTestResult);
                    FResult = FNameTestResult.Type;
                    NextStartIndex.Value = FNameTestResult.Len;
                }
                else // 严格类型测试
                {
                    if(IsMacroEndChar(FStatus))
                    {
                        FResult = MacroCharType.mctNameEnd;
                    }
                }
            } else {
                if(OnTestNameStart != null)
                {
                    FNameTestResult = new MacroNameTestResult();
                    OnTestNameStart.onTest(this, FStatus.Text,FStatus.Offset,FNameTestResult);
                    FResult = FNameTestResult.Type;
                    NextStartIndex.Value = FNameTestResult.Len;
                }
                else // 严格类型测试
                {
                    if(StartWith(FStatus.Text,FStatus.Offset,FStatus.MacroStart.toCharArray(),0,IgnoreCase))
                    {
                        FResult = MacroCharType.mctNameStart;
                        NextStartIndex.Value = FStatus.MacroStart.length();
                    }
                }
            }
            // NameStarted lives in the shared status, so TestMacro's scanning loop and the next
            // call both see the new state.
            switch(FResult) {
                case mctNameEnd:
                    FStatus.NameStarted = false;
                    break;
                case mctNameStart:
                    FStatus.NameStarted = true;
                    break;
            }
            return FResult;
        }

        /**
         * Returns the text before the first NameEnd, or an empty string if NameEnd does not occur
         * or the input is empty. Example: NameOf("fmt(1,2)", '(') gives "fmt".
         */
        private String NameOf(String KeyValuePairText,char NameEnd) {
            char[] t;
            int p;
            if(KeyValuePairText.length() > 0) {
                t = KeyValuePairText.toCharArray();
                for (p = 0;p < t.length;p++) {
                    if(t[p] == NameEnd) {
                        return String.valueOf(t,0,p);
                    }
                }
            }
            return "";
        }

        /**
         * Returns the text after the first NameEnd, or an empty string when NameEnd does not
         * occur. Example: ValueOf("fmt(1,2)", '(') gives "1,2)", and TestMacro then strips the
         * closing parenthesis.
         */
        private String ValueOf(String KeyValuePairText,char NameEnd) {
            char[] t;
            int p;
            if(KeyValuePairText.length() > 0) {
                t = KeyValuePairText.toCharArray();
                for (p = 0;p < t.length;p++) {
                    if(t[p] == NameEnd) {
                        return String.valueOf(t,p + 1,KeyValuePairText.length() - p -1);
                    }
                }
            }
            return "";
        }



        /**
         * 如果有必要，解析并处理指定的宏，处理结果将添加至 FStatus.Result.Items。
         * @param FStatus 编译状态
         */
        private void TestMacro(MacroCompileStatus FStatus) throws Exception {
            MacroCharType FCharType;
            Miscs.SimpleObject<Integer> FMacroNameLength = new Miscs.SimpleObject<Integer>(0);
            // Each call advances the scan: a macro reference is consumed whole, an escape sequence
            // is consumed whole, and any other character is consumed singly. Example with the
            // markers ${ and }: in "Hi ${name}!", the call at offset 3 emits the literal "Hi ",
            // consumes ${name} and leaves both Offset and LastOffset at 10.
            FCharType = CharType(FStatus,FMacroNameLength);
            if(FCharType == MacroCharType.mctNameStart)
            {
                // Emits the pending literal between the previous macro and this start marker as
                // its own item before the macro item is added, which keeps the items in source
                // order.
                if(FStatus.LastOffset != FStatus.Offset)
                {
                    MacroCompiledItem item = new MacroCompiledItem();
                    FStatus.Result.Items.add(item);
                    item.Start = FStatus.LastOffset;
                    item.Length  = FStatus.Offset - FStatus.LastOffset;
                    item.Quoter = 0;
                    item.Macro = null;
                    item.IsMacro = false;
                    item.Text = String.valueOf(FStatus.Text,FStatus.LastOffset,item.Length);
                    FStatus.Result.MinSize += item.Length;
                    FStatus.LastOffset = FStatus.Offset;
                }
                // Steps over the start marker. FMacroNameLength holds the marker length from
                // CharType at this point and is reused below as the lookup index.
                FStatus.Offset += FMacroNameLength.Value;
                int MacroNameStart = FStatus.Offset;
                // Scans the name until CharType reports an end marker. Quoted runs and escape
                // sequences are skipped as units, so an end marker inside them does not close the
                // name.
                while(FStatus.Offset < FStatus.Text.length)
                {
                    FCharType = CharType(FStatus,FMacroNameLength);
                    if(FCharType == MacroCharType.mctNameEnd)
                    {
                        break;
                    }
                    if(FStatus.Text[FStatus.Offset] == '\'' || FStatus.Text[FStatus.Offset] == '"')
                    {
                        //跳过引号内以免误处理.
                     	//如果引号内有别的宏或正在处理的宏名称结束标志就会引起识别错误.
                        char QuoteChar;
                        QuoteChar = FStatus.Text[FStatus.Offset];
                    	FStatus.Offset += 1;
                        while(FStatus.Offset < FStatus.Text.length)
                        {
                            char ch;
                            ch = FStatus.Text[FStatus.Offset];
                            // A doubled quote inside the run stands for one quote and does not
                            // close the run, as in 'it''s'.
                            if(ch == QuoteChar)
                            {
                                FStatus.Offset += 1;
                                if(FStatus.Text[FStatus.Offset] == QuoteChar)
                                {
                                    FStatus.Offset += 1;
                                } else {
                                	break;//内层循环
                                }
                            }
                            else if((FStatus.Flags & MRF_ENABLE_ESCAPE) != 0 && ch == '\\')
                            {
                                FStatus.Offset += 1;
                                if(FStatus.Offset < FStatus.Text.length)
                                {
                                    FStatus.Offset += 1;
                                }
                            }
                            else
                            {
                                FStatus.Offset += 1;
                            }
                        }
                    }
                    else if((FStatus.Flags & MRF_ENABLE_ESCAPE) != 0 && FStatus.Text[FStatus.Offset] == '\\')
                    {
                         FStatus.Offset += 1;
                         if(FStatus.Offset < FStatus.Text.length)
                         {
                             FStatus.Offset +=1;
                         }
                    }
                    else
                    {
                        FStatus.Offset += 1;
                    }
                }
                // Reaching the end of the text is allowed only with MRF_END_WITH_INVALID_CHAR,
                // where the end of input closes the name. Otherwise an unclosed marker fails, and
                // the message quotes up to 20 characters of the name.
                if(((FStatus.Offset == FStatus.Text.length) && ((FStatus.Flags & MRF_END_WITH_INVALID_CHAR) == 0)))
                {
                    throw new Exception("指定的宏" + String.valueOf(FStatus.Text,MacroNameStart,Math.min(20,FStatus.Text.length - MacroNameStart)) + "...  的结束标签未找到。");
                }
                // An empty name, as in ${}, is rejected.
                if (MacroNameStart == FStatus.Offset) {
                    throw new Exception("指定的宏名称在 " + String.valueOf(FStatus.Text,MacroNameStart,Math.min(20,FStatus.Text.length - MacroNameStart)) + "...  " + "位置未定义。");
                }
                String FMacroParams = "";
                String FMacroName; //转换转义字符缓存..
                // With escapes on, the name is unescaped, so a name written as a\x41 becomes aA.
                // Parameters are parsed only with escapes off and MRF_PARSE_PARAMS set, and only
                // when the text after the first '(' ends in ')'.
                if (((FStatus.Flags & MRF_ENABLE_ESCAPE) != 0)) {
                    FMacroName = Unescape(FStatus.Text,MacroNameStart,FStatus.Offset - MacroNameStart);
                } else {
                    FMacroName = String.valueOf(FStatus.Text,MacroNameStart,FStatus.Offset - MacroNameStart);
                    if(((FStatus.Flags & MRF_PARSE_PARAMS) != 0)) {
                        String Params = ValueOf(FMacroName,'(');
                        if (Params.endsWith(")")) {
                            FMacroName = NameOf(FMacroName,'(');
                            FMacroParams = "[" + Params.substring(0,Params.length() - 1) + "]";
                        }
                    }
                }
                // Find stores either the item index or the insertion point in FMacroNameLength;
                // below, -1 marks a delayed binding.
                if(!Find(FMacroName,FMacroNameLength)) {
                    // With this flag no item is added, and the whole reference ends up unchanged
                    // in the next literal.
                    if((FStatus.Flags & MRF_IGNORE_MISSED) != 0) {
                        return;
                    }
                    if(!DoMacroMissed(FMacroName,FStatus.Quoter)) {
                        // Without delayed binding, an unknown name stops the compile. With it, the
                        // item is kept unbound and counted in both DelayCount and Volatiles.
                        if((FStatus.Flags & MRF_DELAY_BINDING) == 0) {
                            throw new Exception("指定的宏 " + FMacroName + " 未定义。");
                        } else {
                            FMacroNameLength.Value = -1;
                        }
                    }
                }

                // 最佳已知宏检查处理过程（完） //
                MacroCompiledItem item = new MacroCompiledItem();
                FStatus.Result.Items.add(item);
                item.Start = MacroNameStart;
                item.Length = FMacroName.length();
                item.IsMacro = true;
                item.Quoter = FStatus.Quoter;
                item.Text = FMacroName;
                if(FMacroParams.length() > 0)
                {
                    item.Params = new JSONArray(FMacroParams);
                }
                // An immutable value counts toward MinSize now. Any other value, and a delayed
                // one, is counted as volatile, because its length is only known at Replace time.
                if(FMacroNameLength.Value != (-1))
                {
                    item.Macro = GetItems(FMacroNameLength.Value);
                    if(item.Macro.Value.Volatile == MacroVolatile.mvImmutable) {
                        FStatus.Result.MinSize += item.Macro.Value.Value.length();
                    } else {
                        FStatus.Result.Volatiles += 1;
                    }
                } else {
                    item.Macro = null;
                    FStatus.Result.DelayCount += 1;
                    FStatus.Result.Volatiles += 1;
                }
                // Skips the end marker by the length of MacroEnd and starts the next literal right
                // after it.
                FStatus.Offset +=  FStatus.MacroEnd.length();
                FStatus.LastOffset = FStatus.Offset;
            } else {
                // Outside a name, an escape sequence is consumed whole, so a backslash before a
                // start marker hides that marker. The literal item still keeps the raw backslash
                // text, because literal text is cut directly from the source.
                if(((FStatus.Flags & MRF_ENABLE_ESCAPE) != 0) && FStatus.Text[FStatus.Offset] == '\\')
                {
                    FMacroNameLength.Value = FStatus.Offset;
                    CharUnescape(FStatus.Text,FMacroNameLength);
                    FStatus.Offset = FMacroNameLength.Value;
                } else {
                    FStatus.Offset +=1;
                }
            }
        }



        /**
         * Drives the scan by calling TestMacro until the offset reaches the end, then turns any
         * text after the last macro into a final literal item. A null ACompiled gets a fresh
         * MacroCompiled owned by this manager; otherwise items and counters are added to the given
         * object. Exceptions from TestMacro propagate and leave the result partly filled.
         */
        private MacroCompiled InternalCompile(MacroCompiled ACompiled,String AText,String AMacroStart,String AMacroEnd,int Flags) throws Exception {
            MacroCompileStatus status = new MacroCompileStatus();
            status.Result = ACompiled;
            Log.d("Compile", "Prepare Compile");
            if(ACompiled == null) {
                status.Result = new MacroCompiled(this);
            }
            status.Flags = Flags;
            status.Length = AText.length();
            status.MacroStart = AMacroStart;
            status.MacroEnd = AMacroEnd;
            status.Text = AText.toCharArray();

            Log.d("Compile", "Prepared,Do Macro Test");
            while (status.Offset < status.Text.length)
            {
                TestMacro(status);
            }
            // Without this step the tail would be dropped, such as the ! in "Hi ${name}!", or the
            // whole text of a template that has no macros.
            if(status.LastOffset < status.Offset) {
                MacroCompiledItem item = new MacroCompiledItem();
                status.Result.Items.add(item);
                item.Start = status.LastOffset;
                item.Length  = status.Offset - status.LastOffset;
                item.Quoter = 0;
                item.Macro = null;
                item.IsMacro = false;
                item.Text = String.valueOf(status.Text,status.LastOffset,item.Length);
                status.Result.MinSize += item.Length;
                status.LastOffset = status.Offset;
            }
            return status.Result;
        }


        /**
         * Returns false when no handler is set.
         */
        private boolean DoMacroMissed(String MacroName,char Quoter) {
            return ((OnMacroMissed != null) && OnMacroMissed.onMissed(this,MacroName,Quoter));
        }


        /**
         * Returns false when the value has no callback, which callers report as a missing value.
         * When there is a callback it always returns true, without checking what the handler
         * stored.
         */
        private boolean DoFetchValue(MacroItem Item,char Quoter) {
            if(Item.Value.OnFetchValue != null)
            {
                Item.Value.OnFetchValue.OnFetch(Item,Quoter);
                return true;
            }
            else
            {
                return false;
            }
        }


        //直接引用输入字符串并移动当前索引
        private char CharUnescape(char[] Input,Miscs.SimpleObject<Integer> InputIndex) throws Exception {
            char Result = '\0';
            if(Input[InputIndex.Value] == '\0')
            {
                return Result;
            }
            // A backslash that ends the text escapes nothing and stays as it is.
            if(Input[InputIndex.Value] == '\\' && InputIndex.Value + 1 < Input.length)
            {
                InputIndex.Value +=  2;
                switch(Input[InputIndex.Value -1]) {
                    // Here 'a' introduces three octal digits, so \a101 gives (1<<6)|(0<<3)|1 = 65.
                    // Without three octal digits it yields NUL and leaves the index just after the
                    // a.
                    case 'a':
                        if(InputIndex.Value + 2 < Input.length && IsOctChar(Input[InputIndex.Value]) && IsOctChar(Input[InputIndex.Value + 1]) && IsOctChar(Input[InputIndex.Value + 2]))
                        {
                            InputIndex.Value +=  3;
                            return (char)((HexValue(Input[InputIndex.Value - 3]) << 6) | (HexValue(Input[InputIndex.Value - 2]) << 3) | HexValue(Input[InputIndex.Value - 1]));
                        }
                        else {
                            return '\0';
                        }
                    case 'b':
                        Result = (char)0x7;
                        break;
                    case 't':

                    case 'v':
                        //由于设计问题，这里两个常量输出结果相同。
                        Result = (char)0x9;
                        break;
                    case 'n':
                        Result = (char)0xA;
                        break;
                    case 'r':
                        Result = (char)0xD;
                        break;
                    case 'f':
                        Result = (char)0xC;
                        break;
                    case '\\':
                        
                    case '\'':
                        
                    case '?':
                        
                    case '"':
                        
                    case '/': //非标准转义字符定义
                        return Input[InputIndex.Value - 1];
                    // Exactly two hex digits are required; otherwise an exception names the
                    // offending character.
                    case 'x':
                        if(!(IsHexChar(Input[InputIndex.Value]) && IsHexChar(Input[InputIndex.Value + 1])))
                        {
                            throw new Exception("当前位置应该是 \"0-9A-Fa-f\" ，而不是 " + Input[InputIndex.Value] + "。");
                        }
                        InputIndex.Value +=  2;
                        return (char)((HexValue(Input[InputIndex.Value - 2]) << 4) | HexValue(Input[InputIndex.Value - 1]));
                    case 'u':
                        if(!(IsHexChar(Input[InputIndex.Value]) && IsHexChar(Input[InputIndex.Value + 1]) && IsHexChar(Input[InputIndex.Value + 2]) && IsHexChar(Input[InputIndex.Value + 3])))
                        {
                            throw new Exception("当前位置应该是 \"0-9A-Fa-f\" ，而不是 " + Input[InputIndex.Value] + "。");
                        }
                        InputIndex.Value +=  4;
                        return (char)((HexValue(Input[InputIndex.Value - 4]) << 12) | (HexValue(Input[InputIndex.Value - 3]) << 8) | (HexValue(Input[InputIndex.Value - 2]) << 4) | HexValue(Input[InputIndex.Value - 1]));
                    // The eight hex digits are accumulated into an int and then cast to char,
                    // which keeps only the low 16 bits.
                    case 'U':
                        for (int i = 0;i < 8;i++)
                        {
                            if (!IsHexChar(Input[InputIndex.Value + i])) {
                                throw new Exception("当前位置应该是 \"0-9A-Fa-f\" ，而不是 " + Input[InputIndex.Value + i] + "。");
                            }
                        }
                        InputIndex.Value +=  8;
                        int XX = 0;
                        for (int i = 0;i < 8;i++) {
                            XX = (XX << 4) + HexValue(Input[InputIndex.Value - 8 + i]);
                        }
                        return (char)XX;
                    // If three octal digits follow the escaped character, they form the value;
                    // otherwise the escaped character itself is returned.
                    default:
                        // 八进制转义
                        if(InputIndex.Value + 2 < Input.length && IsOctChar(Input[InputIndex.Value]) && IsOctChar(Input[InputIndex.Value + 1]) && IsOctChar(Input[InputIndex.Value + 2]))
                        {
                            InputIndex.Value +=  3;
                            return (char)((HexValue(Input[InputIndex.Value - 3]) << 6) | (HexValue(Input[InputIndex.Value - 2]) << 3) | HexValue(Input[InputIndex.Value - 1]));
                        }
                        return Input[InputIndex.Value -1];
                }
                return Result;
            }
            else
            {
                // A plain character is copied and the index moves by one.
                return Input[InputIndex.Value++];
            }
        }


        private String Unescape(String Input) throws Exception {
            return Unescape(Input.toCharArray(),0,Input.length());
        }

        /**
         * Applies CharUnescape repeatedly from Offset until Offset plus Count is reached. One call
         * may consume several characters, so the loop is driven by the input index rather than by
         * the number of characters produced. A Count of zero or less gives an empty string.
         */
        private String Unescape(char[] Input,int Offset,int Count) throws Exception {
            StringBuilder Result;
            if(Count > 0)
            {
                int Count2;
                int InputIndex;
                InputIndex = Offset;
                Count2 = Count + Offset;
                Result = new StringBuilder();
                Miscs.SimpleObject<Integer> X = new Miscs.SimpleObject<Integer>(InputIndex);
                while(X.Value < Count2)
                {
                    Result.append(CharUnescape(Input,X));
                }
                return Result.toString();
            }
            else
            {
                return "";
            }
        }



        /**
         * Both constructors go through here, and the macro list starts empty.
         */
        private void Initialize(boolean CaseIngore) {
            IgnoreCase = CaseIngore;
            Macroes = new Vector<MacroItem>();
        }


        /**
         * Adds a fixed value that shadows any earlier value for the same name. A new name is
         * inserted at the insertion point Find returned, which keeps the list sorted; for example,
         * with a and c present, pushing b goes to index 1.
         */
        public void Push(String AName,String AValue) {
            Miscs.SimpleObject<Integer> FindPoint = new Miscs.SimpleObject<Integer>(0);
            if(!Find(AName,FindPoint)) {
                MacroItem ItemRef = new MacroItem(this);
                ItemRef.Name = AName;
                InternalPush(ItemRef,AValue,null,MacroVolatile.mvImmutable,null);
                Macroes.insertElementAt(ItemRef,FindPoint.Value);
            } else {
                InternalPush(GetItems(FindPoint.Value),AValue,null,MacroVolatile.mvImmutable,null);
            }
        }


        /**
         * Pushes a value supplied by AOnGetValue; its text starts empty. AVolatile decides when
         * the handler runs: at every occurrence in Replace for mvVolatile, once per Replace call
         * for mvStable, and once at push time for mvImmutable.
         */
        public void Push(String AName,ValueFetchEvent AOnGetValue,MacroVolatile AVolatile,Object ATag) {
            Miscs.SimpleObject<Integer> FindPoint = new Miscs.SimpleObject<Integer>(0);
            if(!Find(AName,FindPoint)) {
                MacroItem ItemRef = new MacroItem(this);
                ItemRef.Name = AName;
                InternalPush(ItemRef,"",AOnGetValue,AVolatile,ATag);
                Macroes.insertElementAt(ItemRef,FindPoint.Value);
            } else {
                InternalPush(GetItems(FindPoint.Value),"",AOnGetValue,AVolatile,ATag);
            }
        }


        /**
         * Uses mvVolatile and a tag of 0 as defaults.
         */
        public void Push(String AName,ValueFetchEvent AOnGetValue) {
            Push(AName,AOnGetValue,MacroVolatile.mvVolatile,0);
        }


        /**
         * Drops the top value of a macro and reverts to the value it shadowed. Once no value is
         * left, the item is removed from the list, so later lookups treat the name as undefined.
         * Unknown names are ignored.
         */
        public void Pop(String AName) {
            Miscs.SimpleObject<Integer> FindPoint = new Miscs.SimpleObject<Integer>(0);
            if(Find(AName,FindPoint)) {
                MacroItem item = GetItems(FindPoint.Value);
                if(item.Value != null )
                {
                    if(item.Value.Prior != null) {
                        switch(item.Value.Volatile) {
                            case mvStable:
                                StableCount -= 1;
                            case mvVolatile:
                                VolatileCount -= 1;
                                break;
                        }
                        item.Value = item.Value.Prior;
                    } else {
                        item.Value = null;
                    }
                }
                if(item.Value == null) {
                    Macroes.remove(FindPoint.Value.intValue());
                }
                LastPushId += 1;
            }
        }


        /**
         * Returns the current counter and then increments it, so values pushed afterwards carry a
         * number above the returned point. Example: a call that returns 0 leaves the counter at 1;
         * values pushed next are stamped 1, and Restore(0) pops them while keeping values stamped
         * 0.
         */
        public int SavePoint() {
            return SavePoint ++;
        }


        /**
         * For every macro, pops all values stamped above APoint and removes items left empty.
         * After a removal i is not advanced, because the next item shifts into that index. The
         * counter is then reset to APoint, so the same numbers are handed out again; a negative
         * point does nothing.
         */
        public void Restore(int APoint) {
            if(APoint >= 0) {
                int Count = 0;
                for (int i = 0;i < Macroes.size();) {
                    MacroItem item = GetItems(i);
                    while(item.Value != null && item.Value.SavePoint > APoint)
                    {
                        item.Value = item.Value.Prior;
                        Count += 1;
                    }
                    if(item.Value == null) {
                        Macroes.remove(i);
                    } else {
                        i++;
                    }
                }
                SavePoint = APoint;
                if(Count > 0)
                {
                    LastPushId += 1;
                }
            }
        }


        /**
         * Returns the index in the sorted list, or -1 when the name is absent.
         */
        public int IndexOf(String AName) {
            Miscs.SimpleObject<Integer> FindPoint = new Miscs.SimpleObject<Integer>(0);
            if(Find(AName,FindPoint)) {
                return FindPoint.Value;
            } else {
                return -1;
            }
        }


        /**
         * Binary search over the sorted list. On a match, FindPoint gets the index; otherwise it
         * gets the position where AName would be inserted to keep the order. Example: with a and
         * c, searching for b checks a (less, so Left=1), then c (greater, so Right=0), stops and
         * reports 1. When IgnoreCase is set, names that differ only in case compare as equal.
         */
        public boolean Find(String AName,Miscs.SimpleObject<Integer> FindPoint) {
            boolean Result = false;
            int Left,Right,Middle,CompareResult;
            Left = 0;
            Right = Macroes.size() -1;
            while (Right >= Left) {
                Middle = (Left + Right) >> 1;
                if(IgnoreCase) {
                    CompareResult = GetItems(Middle).Name.compareToIgnoreCase(AName);
                } else {
                    CompareResult = GetItems(Middle).Name.compareTo(AName);
                }
                if (CompareResult < 0)
                    Left = Middle + 1;
                else {
                    Right = Middle - 1;
                    if (CompareResult == 0) {
                        Left = Middle;
                        Result = true;
                        break;
                    }
                }
            }
            FindPoint.Value = Left;
            return Result;
        }


        /**
         * Empties the table and resets the save counter; ReplaceId and LastPushId keep their
         * values.
         */
        public void Clear() {
            Macroes.clear();
            SavePoint = 0;
        }



        /**
         * Always builds a new MacroCompiled owned by this manager, and throws on errors such as an
         * unclosed marker or an undefined name.
         */
        public MacroCompiled Compile(String AText,String AMacroStart,String AMacroEnd,int Flags) throws Exception {
            Log.d("Compile", "Before Compile");
            return InternalCompile(null,AText,AMacroStart,AMacroEnd,Flags);
        }

        public MacroCompiled Compile(String AText,String AMacroStart,String AMacroEnd) throws Exception {
            return Compile(AText,AMacroStart,AMacroEnd,MRF_ENABLE_ESCAPE);
        }


        /**
         * Builds the output by walking the items in order: literals are copied, and each macro
         * contributes Value.Value of its current top value. mvVolatile values are fetched at every
         * occurrence; mvStable values are fetched only at their first occurrence in this call,
         * tracked by stamping them with the incremented ReplaceId. Every macro item must be bound,
         * and any volatile or stable value must have a callback, because both are used without a
         * null check. Example: ${t}-${t} with t stable fetches once and prints the same value
         * twice.
         */
        public String Replace(MacroCompiled ACompiled) {
            StringBuilder Result = new StringBuilder();
            Result.setLength(0);
            MacroCompiledItem citem;
            ReplaceId ++;
            for (int i = 0;i < ACompiled.getCount();++i) {
                citem = ACompiled.getItems(i);
                if(citem.IsMacro) {
                    if(citem.Macro.Value.Volatile == MacroVolatile.mvVolatile) {
                        citem.Macro.Value.OnFetchValue.OnFetch(citem.Macro,citem.Quoter);
                    } else if (citem.Macro.Value.Volatile == MacroVolatile.mvStable) {
                        if(citem.Macro.Value.ReplaceId != ReplaceId) {
                            // 更新稳定变量
                            citem.Macro.Value.OnFetchValue.OnFetch(citem.Macro,citem.Quoter);
                            citem.Macro.Value.ReplaceId = ReplaceId;
                        }
                    }
                    Result.append(citem.Macro.Value.Value);
                } else {
                    Result.append(citem.Text);
                }
            }
            return Result.toString();
        }

        /**
         * Compiles and replaces in one step, so the template is scanned again on every call; a
         * kept MacroCompiled can be passed to Replace repeatedly instead.
         */
        public String Replace(String AText,String AMacroStart,String AMacroEnd,int Flags) throws Exception {
            return Replace(Compile(AText,AMacroStart,AMacroEnd,Flags));
        }


        public String Replace(String AText,String AMacroStart,String AMacroEnd) throws Exception {
            return Replace(AText,AMacroStart,AMacroEnd,MRF_ENABLE_ESCAPE);
        }


        /**
         * Unlike GetValues, throws when the macro is missing or its value cannot be resolved.
         */
        public String MacroValue(String AName) throws Exception {
            return MacroValue(AName,(char)0);
       }


        /**
         * Hex 值
         * @param c 字符
         * @return 十六进制字符对应的数值, 非十六进制字符返回 0
         */
        private int HexValue(char c)  {
            if(c >= '0' && c <= '9') {
                return ((int)c) - '0';
            } else if(c >= 'A' && c <= 'F') {
                //'A' = 0x41
                return ((int)c) - 'A' + 10;
            } else if(c >= 'a' && c <= 'f') {
                //'a' = 0x61
                return ((int)c) - 'a' + 10;
            } else {
                return 0;
            }
        }


        /**
         * 指定的字符是否为十六进制字符.
         * @param c 字符
         * @return 指定的字符是十六进制字符
         */
        private boolean IsHexChar(char c) {
            return (c >= '0' && c <= '9') || (c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F');
        }


        /**
         * Accepts the digits 0 through 7, as used by the octal escapes.
         */
        private boolean IsOctChar(char c) {
            return (c >= '0' && c <= '7');
        }


        /**
         * Folds only ASCII a-z, so StartWith ignores case only for ASCII letters, unlike the
         * Unicode-aware compareToIgnoreCase that Find uses.
         */
        private char ToUpperCase(char c) {
            int ic;
            ic  = (int)c;
            if(ic >= 'a' && ic <= 'z') {
                ic += 'A' - 'a';
            }
            return (char)ic;
        }
    }





    /**
     * Filled in by a MacroNameTest callback: Type is the classification that CharType returns, and
     * Len is the marker length it passes back.
     */
    public static class MacroNameTestResult {
        MacroCharType Type;
        int Len;
    }





    /**
     * Mutable scan state for one compile, shared by InternalCompile, TestMacro, CharType and
     * IsMacroEndChar. Offset is the current position, LastOffset is the start of the literal not
     * yet emitted, and NameStarted records whether a macro name is open.
     */
    public static class MacroCompileStatus {
        int Flags;//编译标志 (MRF_*)
        boolean NameStarted;
        int Length,LastOffset,Offset;
        char[] Text;
        String MacroStart,MacroEnd;
        char Quoter;
        MacroCompiled Result;
    }


}
