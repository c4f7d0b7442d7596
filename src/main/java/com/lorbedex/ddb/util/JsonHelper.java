/*
 * Provides a mutable JSON tree and a reflection-based mapping between that tree and Java objects.
 * JsonNode holds one value whose Java payload depends on its JsonDataType; children sit in ordered
 * lists and link back to their container through Parent, and Gson's streaming JsonReader and
 * JsonWriter fill and print the tree. Delimiter-separated paths with optional [n] index segments
 * find nodes (byPath) or create them (forcePath). The static toJson copies public fields into a
 * tree by name through forcePath, and objectFromJson reads public fields back through byPath, so a
 * name containing the delimiter maps to a nested node in both directions. Dates travel as text
 * written by DateToStr and parsed back by toDate.
 */
package com.lorbedex.ddb.util;

import android.graphics.Color;
import android.util.Log;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Static entry points convert whole objects to and from JSON text, files and streams by building
 * or reading a JsonNode tree first.
 */
public class JsonHelper {
    /**
     * One JSON value of any kind, with its parent link and, for containers, its ordered children.
     */
    public static class JsonNode {
        /**
         * Cached position inside the parent's list, set when the node is appended and renumbered
         * lazily by the parent's checkIndexes after removals.
         */
        private int Index;
        /**
         * Dirty flag on a container, set by remove(int) so that the next getIndex call on a child
         * renumbers all children first.
         */
        private boolean IndexChanged;
        /**
         * Decides the class held in Data: ValueArray for ARRAY, NameValuePairs for OBJECT,
         * Boolean, Long for INTEGER, Double for FLOAT, String, or null for NULL.
         */
        private JsonDataType DataType;
        private Object Data;
        /**
         * Container that holds this node, or null for a root; getRoot, getIndex, getName and
         * byPath paths that begin with the delimiter all depend on it.
         */
        private JsonNode Parent;
        /**
         * Caller-owned payload; no method of the tree reads or copies it.
         */
        private Object Tag;

        public Object getTag() {
            return Tag;
        }

        public void setTag(Object tag) {
            Tag = tag;
        }

        public JsonNode() {
            DataType = JsonDataType.NULL;
        }

        public JsonNode(JsonNode srcNode) {
            assign(srcNode);
        }

        /**
         * Parse errors are swallowed here, so malformed text leaves the node NULL or holding
         * whatever part of the tree was built before the failure.
         */
        public JsonNode(String JsonString) {
            DataType = JsonDataType.NULL;
            try {
                this.fromJson(JsonString);
            } catch (IOException ignored) {
            }
        }

        /**
         * Deep-copies srcNode's type and value into this node and replaces anything this node held
         * before.
         */
        public void assign(JsonNode srcNode) {
            // Resetting to NULL first forces the next setDataType to see a change and allocate a
            // fresh empty container, so copying an array onto an array does not append to the old
            // children.
            setDataType(JsonDataType.NULL);
            setDataType(srcNode.getDataType());
            IndexChanged = false;
            switch (DataType) {
                case ARRAY: {
                    ValueArray arr = (ValueArray) srcNode.Data;
                    for (int I = 0; I < arr.size(); I++) {
                        // Each child is copied through the copy constructor, so the whole subtree
                        // is duplicated rather than shared.
                        JsonNode node = new JsonNode((JsonNode) arr.get(I));
                        add(node);
                    }
                    break;
                }
                case OBJECT: {
                    NameValuePairs pairs = (NameValuePairs) srcNode.Data;
                    for (int I = 0; I < pairs.size(); I++) {
                        // NamedNode's copy constructor keeps the name only when the stored value
                        // is itself a NamedNode.
                        NamedNode node = new NamedNode((JsonNode) (pairs.get(I)).Value);
                        add(node);
                    }
                    break;
                }
                default:
                    // Scalar payloads are Boolean, Long, Double or String, which are immutable, so
                    // sharing the reference is enough.
                    Data = srcNode.Data;
                    break;
            }
        }

        /**
         * Parses text into Integer, Long or Double, or returns null for empty text. Digits build a
         * long; a '.', 'e' or 'E' anywhere hands the whole string to Double.parseDouble, and other
         * characters are skipped. Examples: "-42" gives Integer -42, "3000000000" gives Long
         * 3000000000, "1e3" gives Double 1000.0.
         */
        private static Object numberValue(String val) {
            if (val.length() > 0) {
                int I = 0;
                boolean neg = false;
                long num = 0;
                if (val.charAt(0) == '-') {
                    I = 1;
                    neg = true;
                } else if (val.charAt(0) == '+') {
                    I = 1;
                }
                while (I < val.length()) {
                    char ch = val.charAt(I++);
                    if ((ch >= '0') && (ch <= '9')) {
                        num = num * 10 + ((long) ch - (long) '0');
                    } else {
                        if ((ch == '.') || (ch == 'e') || (ch == 'E')) {
                            return Double.parseDouble(val);
                        }
                    }
                }
                if (neg) {
                    num = -num;
                }
                // The narrowest type that holds the value is returned, so callers must handle
                // Integer and Long alike.
                if ((num >= Integer.MIN_VALUE) && (num <= Integer.MAX_VALUE)) {
                    return (int) num;
                } else {
                    return num;
                }
            } else {
                return null;
            }
        }

        public JsonDataType getDataType() {
            return DataType;
        }

        /**
         * Changing the type always replaces Data with that type's empty or zero value, and setting
         * the same type keeps Data as it is.
         */
        public void setDataType(JsonDataType value) {
            if (DataType != value) {
                DataType = value;
                switch (DataType) {
                    case ARRAY:
                        // Switching an OBJECT to an ARRAY keeps copies of the member values in
                        // order but drops their names; every other change starts from an empty
                        // list.
                        if (Data instanceof NameValuePairs) {
                            ValueArray arr = new ValueArray();
                            NameValuePairs pairs = (NameValuePairs) Data;
                            for (int I = 0; I < pairs.size(); I++) {
                                arr.add(new JsonNode((JsonNode) (pairs.get(I)).Value));
                            }
                            Data = arr;
                        } else {
                            Data = new ValueArray();
                        }
                        break;
                    // Any previous children, including array elements, are discarded when a node
                    // becomes an OBJECT.
                    case OBJECT:
                        Data = new NameValuePairs();
                        break;
                    case BOOLEAN:
                        Data = false;
                        break;
                    // INTEGER payloads are always Long, which toInt and toJson cast to directly.
                    case INTEGER:
                        Data = 0L;
                        break;
                    case FLOAT:
                        Data = 0.0;
                        break;
                    case STRING:
                        Data = "";
                        break;
                    case NULL:
                        Data = null;
                        break;
                }
            }
        }

        public void setValue(String value) {
            setDataType(JsonDataType.STRING);
            Data = value;
        }

        public void setValue(boolean value) {
            setDataType(JsonDataType.BOOLEAN);
            Data = value;
        }

        public void setValue(long value) {
            setDataType(JsonDataType.INTEGER);
            Data = value;
        }

        public void setValue(double value) {
            setDataType(JsonDataType.FLOAT);
            Data = value;
        }

        /**
         * Integer, Byte and Short widen into setValue(long) and end up INTEGER, Float widens into
         * setValue(double) and ends up FLOAT, and any other Number type is stored as its text with
         * type STRING.
         */
        public void setValue(Number srcValue) {
            if (srcValue instanceof Integer) {
                setValue(((Integer) srcValue).intValue());
            } else if (srcValue instanceof Double) {
                setValue(((Double) srcValue).doubleValue());
            } else if (srcValue instanceof Long) {
                setValue(((Long) srcValue).longValue());
            } else if (srcValue instanceof Byte) {
                setValue(((Byte) srcValue).byteValue());
            } else if (srcValue instanceof Short) {
                setValue(((Short) srcValue).shortValue());
            } else if (srcValue instanceof Float) {
                setValue(((Float) srcValue).floatValue());
            } else {
                setValue(srcValue.toString());
            }
        }

        /**
         * Dates are stored as STRING text, so reading one back needs toDate rather than a typed
         * accessor.
         */
        public void setValue(Date srcDateTime) {
            setDataType(JsonDataType.STRING);
            Data = JsonHelper.DateToStr(srcDateTime);
        }

        public void setValue(JsonNode srcJson) {
            assign(srcJson);
        }

        /**
         * Turns this node into an ARRAY if it is not one already (a scalar value is lost) and
         * appends a new NULL child, which setParent attaches at the end.
         */
        public JsonNode add() throws Exception {
            setDataType(JsonDataType.ARRAY);
            JsonNode newNode = new JsonNode();
            newNode.setParent(this);
            return newNode;
        }

        /**
         * Turns this node into an OBJECT if needed and appends a new NamedNode child. An existing
         * member with the same name is not replaced, so duplicate names can occur.
         */
        public JsonNode add(String name) throws Exception {
            setDataType(JsonDataType.OBJECT);
            NamedNode newNode = new NamedNode(name);
            newNode.setParent(this);
            return newNode;
        }

        /**
         * Each typed add overload creates a named member and then sets its value, so the member
         * ends up with the type matching the argument.
         */
        public JsonNode add(String name, String data) throws Exception {
            JsonNode node = add(name);
            node.setValue(data);
            return node;
        }

        public JsonNode add(String name, boolean data) throws Exception {
            JsonNode node = add(name);
            node.setValue(data);
            return node;
        }

        public JsonNode add(String name, long data) throws Exception {
            JsonNode node = add(name);
            node.setValue(data);
            return node;
        }

        public JsonNode add(String name, double data) throws Exception {
            JsonNode node = add(name);
            node.setValue(data);
            return node;
        }

        public JsonNode add(String name, Date data) throws Exception {
            JsonNode node = add(name);
            node.setValue(data);
            return node;
        }

        /**
         * The new child starts out as an empty OBJECT or ARRAY, ready for nested adds.
         */
        public JsonNode addObject(String name) throws Exception {
            JsonNode node = add(name);
            node.setDataType(JsonDataType.OBJECT);
            return node;
        }

        public JsonNode addObject() throws Exception {
            JsonNode node = add();
            node.setDataType(JsonDataType.OBJECT);
            return node;
        }

        public JsonNode addArray(String name) throws Exception {
            JsonNode node = add(name);
            node.setDataType(JsonDataType.ARRAY);
            return node;
        }

        public JsonNode addArray() throws Exception {
            JsonNode node = add();
            node.setDataType(JsonDataType.ARRAY);
            return node;
        }

        /**
         * Both container kinds are indexed by position, and an out-of-range index fails in the
         * underlying list; scalar nodes throw straight away.
         */
        public JsonNode get(int index) throws Exception {
            if (DataType == JsonDataType.OBJECT) {
                return (JsonNode) ((NameValuePairs) Data).get(index).Value;
            } else if (DataType == JsonDataType.ARRAY) {
                return (JsonNode) ((ValueArray) Data).get(index);
            } else {
                throw new Exception("数组索引下标越界");
            }
        }

        public int indexOf(String name) {
            return indexOf(name, false);
        }

        /**
         * Returns the position of the first member whose name matches, or -1 when nothing matches
         * or this node is not an OBJECT.
         */
        public int indexOf(String name, boolean ignoreCase) {
            if (DataType == JsonDataType.OBJECT) {
                NameValuePairs pairs = (NameValuePairs) Data;
                for (int I = 0; I < pairs.size(); I++) {
                    NameValuePair p = pairs.get(I);
                    // A member matches on exact equality, or on case-insensitive equality when
                    // ignoreCase is set.
                    if (((!ignoreCase) || (!(p.Name.equalsIgnoreCase(name)))) && (!(p.Name.equals(name)))) {
                        continue;
                    }
                    return I;
                }
            }
            return -1;
        }

        /**
         * Returns null rather than throwing when the name is absent.
         */
        public JsonNode get(String nameValue, boolean ignoreCase) throws Exception {
            int index = indexOf(nameValue, ignoreCase);
            if (index != -1) {
                return get(index);
            } else {
                return null;
            }
        }

        public JsonNode get(String nameValue) throws Exception {
            return get(nameValue, false);
        }

        /**
         * Scalars and NULL report 0 children.
         */
        public int getCount() {
            if (DataType == JsonDataType.OBJECT) {
                return ((NameValuePairs) Data).size();
            } else if (DataType == JsonDataType.ARRAY) {
                return ((ValueArray) Data).size();
            } else {
                return 0;
            }
        }

        /**
         * Follows namePath one segment at a time and returns the node it ends at, or null when any
         * step fails. A plain segment looks up a member by name; a segment ending in "[n]" takes
         * the n-th child of the current node, and the text before the bracket is not looked up.
         * Example: "/a/[2]" starts at the root, takes member "a", then that member's child at
         * position 2.
         */
        public JsonNode byPath(String namePath, char delimiter, boolean ignoreCase) throws Exception {
            JsonNode node;
            // A leading delimiter makes the path absolute, starting from the root of the tree.
            if (namePath.startsWith(String.valueOf(delimiter))) {
                node = this.getRoot();
                namePath = namePath.substring(1, namePath.length());
            } else {
                node = this;
            }
            Miscs.MultiObject<Boolean, Integer> first = new Miscs.MultiObject<>(false, 0);
            JsonNode tmpNode = null;
            NamePath p = new NamePath();
            p.Path = namePath;
            p.Delimiter = delimiter;
            while (p.hasNext() && (node != null)) {
                String name = p.decodeFirst(first);
                // A name lookup that finds nothing sets node to null, which ends the loop.
                if (!(first.first)) {
                    first.second = node.indexOf(name, ignoreCase);
                    if (first.second == -1) {
                        node = null;
                    } else {
                        node = node.get(first.second);
                    }
                } else if ((first.second >= 0) && (first.second < node.getCount())) {
                    node = node.get(first.second);
                } else if (first.second != -1) {
                    Log.e("JSON", "路径的索引下标越界");
                    node = null;
                    break;
                }
            }
            // A node is returned only if every segment was used up, so a path cut short by a
            // missing step yields null.
            if (!p.hasNext()) {
                tmpNode = node;
            }
            return tmpNode;
        }

        public JsonNode byPath(String namePath, boolean ignoreCase) throws Exception {
            return byPath(namePath, '/', ignoreCase);
        }

        /**
         * Like byPath but creates whatever is missing and always returns a node. Missing names are
         * added as members, "[]" turns a scalar into an ARRAY, and an index past the end pads the
         * container with empty children. Example: a node with 1 child and segment "[3]" gets 3
         * more children, then descends to position 3.
         */
        public JsonNode forcePath(String namePath, char delimiter) throws Exception {
            JsonNode node;
            if (namePath.startsWith(String.valueOf(delimiter))) {
                node = this.getRoot();
                namePath = namePath.substring(1, namePath.length());
            } else {
                node = this;
            }
            Miscs.MultiObject<Boolean, Integer> first = new Miscs.MultiObject<>(false, 0);
            NamePath p = new NamePath();
            p.Path = namePath;
            p.Delimiter = delimiter;
            while (p.hasNext()) {
                String name = p.decodeFirst(first);
                if (first.first) {
                    // An empty "[]" only makes sure the current node is a container and does not
                    // descend.
                    if (first.second == -1) {
                        if ((node.DataType != JsonDataType.OBJECT) && (node.DataType != JsonDataType.ARRAY)) {
                            node.setDataType(JsonDataType.ARRAY);
                        }
                    } else {
                        if ((first.second >= 0) && (first.second < node.getCount())) {
                            node = node.get(first.second);
                        } else {
                            // Indexes below -1 can never be created and throw.
                            if (first.second < -1) {
                                throw new Exception("数组索引下标越界");
                            } else {
                                // An OBJECT is padded with members named "", anything else with
                                // unnamed elements, which turns a scalar into an ARRAY.
                                while (node.getCount() <= first.second) {
                                    if (node.getDataType() == JsonDataType.OBJECT) {
                                        node.add("");
                                    } else {
                                        node.add();
                                    }
                                }
                                node = node.get(first.second);
                            }
                        }
                    }
                } else {
                    // Name matching here is exact, unlike the case-insensitive byPath used by the
                    // typed readers.
                    JsonNode tmpNode = node.get(name);
                    if (tmpNode == null) {
                        // add(name) turns a non-OBJECT node into an empty OBJECT first, so
                        // existing array elements are dropped.
                        node = node.add(name);
                    } else {
                        node = tmpNode;
                    }
                }
            }
            return node;
        }

        public JsonNode forcePath(String namePath) throws Exception {
            return forcePath(namePath, '/');
        }

        /**
         * Appends node as a child and records its position as the list size before the append;
         * setParent calls this after linking the child.
         */
        public void add(JsonNode node) {
            if ((DataType != JsonDataType.OBJECT) && (DataType != JsonDataType.ARRAY)) {
                DataType = JsonDataType.OBJECT;
            }
            if (DataType == JsonDataType.OBJECT) {
                NameValuePairs pairs = (NameValuePairs) Data;
                // Unnamed nodes added to an OBJECT are stored under the empty name and are written
                // with an empty key.
                node.Index = pairs.size();
                if (node instanceof JsonHelper.NamedNode) {
                    pairs.add(new NameValuePair(((JsonHelper.NamedNode) node).Name, node));
                } else {
                    pairs.add(new NameValuePair("", node));
                }
            } else if (DataType == JsonDataType.ARRAY) {
                ValueArray arr = (ValueArray) Data;
                node.Index = arr.size();
                arr.add(node);
            }
        }

        /**
         * Calls doEnum on each child in order and, when recurs is set, walks each container
         * child's subtree before the next sibling (depth-first, pre-order). The boolean the
         * callback returns does not stop the walk.
         */
        public void forEach(ForEach doEnum, boolean recurs, Object tag) {
            if (DataType == JsonDataType.ARRAY) {
                ValueArray arr = (ValueArray) Data;
                for (int I = 0; I < arr.size(); I++) {
                    JsonNode node = (JsonNode) arr.get(I);
                    doEnum.doEnum(node, tag);
                    if (recurs && ((node.DataType == JsonDataType.ARRAY) || (node.DataType == JsonDataType.OBJECT))) {
                        node.forEach(doEnum, recurs, tag);
                    }
                }
            } else if (DataType == JsonDataType.OBJECT) {
                NameValuePairs pairs = (NameValuePairs) Data;
                for (int I = 0; I < pairs.size(); I++) {
                    JsonNode node = (JsonNode) (pairs.get(I)).Value;
                    doEnum.doEnum(node, tag);
                    if (recurs && ((node.DataType == JsonDataType.ARRAY) || (node.DataType == JsonDataType.OBJECT))) {
                        node.forEach(doEnum, recurs, tag);
                    }
                }
            }
        }

        /**
         * Removal shifts later children down, so the cached Index values are marked stale instead
         * of being renumbered here.
         */
        public void remove(int index) {
            if (DataType == JsonDataType.ARRAY) {
                ((ValueArray) Data).remove(index);
                IndexChanged = true;
            } else if (DataType == JsonDataType.OBJECT) {
                ((NameValuePairs) Data).remove(index);
                IndexChanged = true;
            }
        }

        public void remove(JsonNode node) throws Exception {
            remove(node.getIndex());
        }

        /**
         * Removes every matching member, looking the name up again after each removal because
         * positions shift.
         */
        public void remove(String name, boolean ignoreCase) {
            int index = indexOf(name, ignoreCase);
            while (index != -1) {
                remove(index);
                index = indexOf(name, ignoreCase);
            }
        }

        /**
         * Renumbers all children from 0 after removals; runs only when the dirty flag is set.
         */
        private void checkIndexes() {
            if (IndexChanged) {
                try {
                    for (int I = 0; I < this.getCount(); I++) {
                        this.get(I).Index = I;
                    }
                } catch (Exception ignore) {
                }
                IndexChanged = false;
            }
        }

        /**
         * Asks the parent to renumber first so the cached Index is current; a root node always
         * reports -1.
         */
        public int getIndex() {
            if (Parent != null) {
                Parent.checkIndexes();
                return Index;
            } else {
                return -1;
            }
        }

        public JsonNode getParent() {
            return this.Parent;
        }

        /**
         * Moves the node to another container: it is detached from the old parent by position and
         * appended to the end of the new one.
         */
        public void setParent(JsonNode value) throws Exception {
            if (Parent != value) {
                if (Parent != null) {
                    // Must run while Parent is still set, because remove(JsonNode) uses getIndex,
                    // which returns -1 once Parent is null.
                    Parent.remove(this);
                    Parent = null;
                }
                Parent = value;
                if (Parent != null) {
                    Parent.add(this);
                }
            }
        }

        /**
         * BOOLEAN gives 1 or 0, FLOAT truncates toward zero, and STRING goes through numberValue,
         * so "3.9" gives 3 and "" gives defaultValue; NULL and containers give defaultValue.
         */
        public long toInt(long defaultValue) {
            switch (DataType) {
                case BOOLEAN:
                    if ((Boolean) Data) {
                        return 1;
                    } else {
                        return 0;
                    }
                case FLOAT:
                    return (long) ((Double) Data).doubleValue();
                case INTEGER:
                    return ((Long) Data).longValue();
                case STRING:
                    Object number = numberValue((String) Data);
                    if (number == null) {
                        return defaultValue;
                    } else if (number instanceof Double) {
                        return (long) ((Double) number).doubleValue();
                    } else if (number instanceof Integer) {
                        return ((Integer) number).intValue();
                    } else {
                        return ((Long) number).longValue();
                    }
            }
            return defaultValue;
        }

        /**
         * The path is matched case-insensitively; a missing node or any exception on the way
         * yields defaultValue.
         */
        public long toInt(String path, long defaultValue, char delimiter) {
            JsonNode node = null;
            try {
                node = this.byPath(path, delimiter, true);
                if (node != null) {
                    return node.toInt(defaultValue);
                }
            } catch (Exception e) {
                ;
            }
            return defaultValue;
        }

        public long toInt(String path, long defaultValue) {
            return toInt(path, defaultValue, '/');
        }

        /**
         * Accepts exactly the given true or false words, ignoring case, and throws for any other
         * text.
         */
        private boolean StrToBool(String value, String TRUE, String FALSE) throws Exception {
            if (value.equalsIgnoreCase(TRUE)) {
                return true;
            } else if (value.equalsIgnoreCase(FALSE)) {
                return false;
            } else {
                throw new Exception("无法转换 " + value + " 为布尔值。");
            }
        }

        private boolean StrToBool(String value) throws Exception {
            return StrToBool(value, "true", "false");
        }

        /**
         * Numbers are true when non-zero; text is true only for "true" in any letter case, and
         * anything else gives false, not defaultValue. NULL and containers give defaultValue.
         */
        public boolean toBoolean(boolean defaultValue) {
            switch (DataType) {
                case BOOLEAN:
                    return (Boolean) Data;
                case FLOAT:
                    return (Double) Data != 0;
                case INTEGER:
                    return (Long) Data != 0;
                case STRING:
                    return Boolean.parseBoolean((String) Data);
            }
            return defaultValue;
        }

        public boolean toBoolean(String path, boolean defaultValue) {
            return toBoolean(path, defaultValue, '/');
        }

        public boolean toBoolean(String path, boolean defaultValue, char delimiter) {
            JsonNode node;
            try {
                node = this.byPath(path, delimiter, true);
                if (node != null) {
                    return node.toBoolean(defaultValue);
                }
            } catch (Exception ignored) {
            }
            return defaultValue;
        }

        /**
         * Mirrors toInt without truncation: BOOLEAN gives 1 or 0, STRING goes through numberValue,
         * and NULL or container nodes give defaultValue.
         */
        public double toFloat(double defaultValue) {
            switch (DataType) {
                case BOOLEAN:
                    return ((Boolean) Data) ? 1 : 0;
                case FLOAT:
                    return (Double) Data;
                case INTEGER:
                    return (Long) Data;
                case STRING:
                    Object number = numberValue((String) Data);
                    if (number == null) {
                        return defaultValue;
                    } else if (number instanceof Double) {
                        return (Double) number;
                    } else if (number instanceof Integer) {
                        return (Integer) number;
                    } else {
                        return (Long) number;
                    }
            }
            return defaultValue;
        }

        public double toFloat(String path, double defaultValue, char delimiter) {
            JsonNode node;
            try {
                node = this.byPath(path, delimiter, true);
                if (node != null) {
                    return node.toFloat(defaultValue);
                }
            } catch (Exception ignored) {
            }
            return defaultValue;
        }

        public double toFloat(String path, double defaultValue) {
            return toFloat(path, defaultValue, '/');
        }

        /**
         * When the node is found its text is returned even if it is "null" or serialized JSON;
         * defaultValue is used only when the path does not resolve.
         */
        public String toString(String path, String defaultValue, char delimiter) {
            JsonNode node;
            try {
                node = this.byPath(path, delimiter, true);
                if (node != null) {
                    return node.toString();
                }
            } catch (Exception ignored) {
            }
            return defaultValue;
        }

        public String toString(String path, String defaultValue) {
            return toString(path, defaultValue, '/');
        }

        /**
         * Reads the node's text as up to seven numbers split at any non-digit character. A '-'
         * marks a date and 'T' or ':' a time. The calendar uses the default time zone. Example:
         * "12:30:05:250" fills parts 12, 30, 5, 250 with no date, so they are moved to hour,
         * minute, second and millisecond.
         */
        public Date toDate() throws Exception {
            // year, month, day, hour, minute, second, millisecond
            int[] indexer = {0, 0, 0, 0, 0, 0, 0};
            int I = 0;
            int part = 0;
            String value = this.toString();
            boolean hasDate = false;
            boolean hasTime = false;
            while (I < value.length()) {
                char c = value.charAt(I++);
                // Every non-digit, including a space, moves on to the next field, which is how
                // DateToStr's "yyyy-MM-dd HH:mm:ss:SSS" lines up with the seven slots.
                if ((c >= '0') && (c <= '9')) {
                    indexer[part] = indexer[part] * 10 + ((c - '0'));
                } else {
                    part++;
                    if (c == '-') {
                        hasDate = true;
                    } else if ((c == 'T') || (c == ':')) {
                        hasTime = true;
                    }
                }
            }
            // Time-only text, as DateToStr writes for values under one day, is moved to the time
            // fields on 1970-01-01.
            if ((!hasDate) && hasTime && (part <= 3)) {
                System.arraycopy(indexer, 0, indexer, 3, 4);
                indexer[0] = 1970;
                indexer[1] = 1;
                indexer[2] = 1;
            }
            // A fraction with more than four digits is scaled by 1000, so 250000 becomes 250
            // milliseconds.
            if (indexer[6] > 1000) {
                indexer[6] /= 1000;
            }
            if ((hasDate) || (hasTime)) {
                // Months in the text count from 1 while GregorianCalendar counts from 0;
                // milliseconds are added afterwards because the constructor has no millisecond
                // argument.
                GregorianCalendar gregorianCalendar = new GregorianCalendar(indexer[0], indexer[1]-1,indexer[2],indexer[3],indexer[4],indexer[5]);
                gregorianCalendar.setTimeInMillis(gregorianCalendar.getTimeInMillis() + indexer[6]);
                return gregorianCalendar.getTime();
            } else {
                throw new Exception("不受支持的日期时间格式");
            }
        }

        public Date toDate(String path, Date defaultValue) {
            return toDate(path, defaultValue, '/');
        }

        public Date toDate(String path, Date defaultValue, char delimiter) {
            JsonNode node;
            try {
                node = this.byPath(path, delimiter, true);
                if (node != null) {
                    return node.toDate();
                }
            } catch (Exception ignored) {
            }
            return defaultValue;
        }

        /**
         * Writes this node and its subtree recursively as one JSON value.
         */
        private void toJson(JsonWriter writer) throws Exception {
            switch (DataType) {
                case ARRAY: {
                    writer.beginArray();
                    try {
                        ValueArray arr = (ValueArray) Data;
                        for (int I = 0; I < arr.size(); I++) {
                            get(I).toJson(writer);
                        }
                    } finally {
                        // The closing bracket is written in finally, so the array is closed on the
                        // writer even when a child throws.
                        writer.endArray();
                    }
                    break;
                }
                case OBJECT: {
                    writer.beginObject();
                    try {
                        NameValuePairs pairs = (NameValuePairs) Data;
                        for (int I = 0; I < pairs.size(); I++) {
                            NameValuePair p = pairs.get(I);
                            // Members are written in stored order, and duplicate names are written
                            // as duplicate keys.
                            writer.name(p.Name);
                            ((JsonNode) p.Value).toJson(writer);
                        }
                    } finally {
                        writer.endObject();
                    }
                    break;
                }
                case BOOLEAN:
                    writer.value(((Boolean) Data).booleanValue());
                    break;
                case FLOAT:
                    writer.value(((Double) Data).doubleValue());
                    break;
                case INTEGER:
                    writer.value(((Long) Data).longValue());
                    break;
                case STRING:
                    writer.value((String) Data);
                    break;
                case NULL:
                    writer.nullValue();
                    break;
            }
        }

        /**
         * JSON numbers are read as text and typed by numberValue, so "1.0" stays FLOAT and "1"
         * becomes INTEGER. Any exception is logged and stops parsing; malformed text reaches the
         * caller, and only the JsonNode(String) constructor keeps the tree as far as it was built.
         */
        private void fromJson(JsonReader reader) throws IOException {
            try {
                switch (reader.peek()) {
                    case BEGIN_ARRAY:
                        setDataType(JsonDataType.ARRAY);
                        reader.beginArray();
                        while (reader.hasNext()) {
                            // The child is created and attached to this container before it is
                            // filled, so the reader's next value lands directly in place.
                            add().fromJson(reader);
                        }
                        reader.endArray();
                        break;
                    case BEGIN_OBJECT:
                        setDataType(JsonDataType.OBJECT);
                        reader.beginObject();
                        while (reader.hasNext()) {
                            String name = reader.nextName();
                            add(name).fromJson(reader);
                        }
                        reader.endObject();
                        break;
                    case BOOLEAN:
                        setValue(reader.nextBoolean());
                        break;
                    case STRING:
                        setValue(reader.nextString());
                        break;
                    case NUMBER:
                        String value = reader.nextString();
                        Object num = numberValue(value);
                        if (num == null) {
                            setValue(value);
                        } else if (num instanceof Double) {
                            setValue(((Double) num).doubleValue());
                        } else if (num instanceof Long) {
                            setValue(((Long) num).longValue());
                        } else {
                            // An Integer from numberValue widens into setValue(long), so every
                            // JSON integer is stored as a Long.
                            setValue(((Integer) num).intValue());
                        }
                        break;
                    case NULL:
                        setDataType(JsonDataType.NULL);
                        reader.nextNull();
                        break;
                }
            } catch (Exception e) {
                Log.e("fromJson", e.getMessage());
                if (e instanceof IOException) throw (IOException) e;
            }
        }

        /**
         * Replaces this node's content with the parsed value; an IOException such as malformed
         * input reaches the caller.
         */
        public void fromJson(String data) throws IOException {
            JsonReader reader = new JsonReader(new StringReader(data));
            fromJson(reader);
        }

        @Override
        public String toString() {
            switch (DataType) {
                case ARRAY:
                case OBJECT: {
                    try {
                        StringWriter writer = new StringWriter();
                        toJson(new JsonWriter(writer));
                        return writer.toString();
                    } catch (Exception e) {
                        return e.getMessage();
                    }
                }
                case BOOLEAN:
                    return (boolean) Data ? "true" : "false";
                case FLOAT:
                case INTEGER:
                    return Data.toString();
                case STRING:
                    return (String) Data;
                case NULL:
                    return "null";
            }
            return super.toString();
        }

        public boolean isNull() {
            return DataType == JsonDataType.NULL;
        }

        public boolean isObject() {
            return DataType == JsonDataType.OBJECT;
        }

        public boolean isArray() {
            return DataType == JsonDataType.ARRAY;
        }

        /**
         * Writes compact JSON; the FileWriter is closed once toJson returns.
         */
        public void saveToFile(String fileName) throws Exception {
            FileWriter writer = new FileWriter(fileName);
            toJson(new JsonWriter(writer));
            writer.close();
        }

        public void saveToStream(OutputStream stream) throws Exception {
            OutputStreamWriter writer = new OutputStreamWriter(stream);
            toJson(new JsonWriter(writer));
        }

        /**
         * Decodes bytes with the platform default charset through InputStreamReader.
         */
        public void loadFromStream(InputStream stream) throws Exception {
            InputStreamReader reader = new InputStreamReader(stream);
            fromJson(new JsonReader(reader));
        }

        public void loadFromFile(String fileName) throws Exception {
            FileReader reader = new FileReader(fileName);
            fromJson(new JsonReader(reader));
        }

        /**
         * Climbs Parent links until it reaches a node without a parent.
         */
        public JsonNode getRoot() {
            JsonNode node = this;
            while (node.Parent != null) {
                node = node.getParent();
            }
            return node;
        }

        /**
         * A NamedNode answers with its stored name through its override; an unnamed child reports
         * its position as "[n]", and a root reports "".
         */
        public String getName() {
            if (this instanceof NamedNode) {
                return getName();
            } else if (Parent != null) {
                return "[" + String.valueOf(getIndex()) + "]";
            } else {
                return "";
            }
        }

        /**
         * Builds the path from this node up to the root, adding each name and a delimiter in
         * front. Example: a root, its member "a" and that member's third element give "[2]/", then
         * "a/[2]/", then "/a/[2]/", and the trailing delimiter is dropped to give "/a/[2]", which
         * byPath resolves back to the same node.
         */
        public String getNamePath(char delimiter) {
            String path = "";
            JsonNode node = this;
            while (node != null) {
                path = node.getName() + delimiter + path;
                node = node.Parent;
            }
            return path.substring(0, path.length() - 1);
        }

        public String getNamePath() {
            return getNamePath('/');
        }
    }

    private interface ObjectCreator<T> {
        T Create();
    }

    /**
     * objectFromJson hands the node to fromJson of an object that implements this interface
     * instead of reading its fields.
     */
    public interface JsonConvert {
        void toJson(JsonNode node);
        void fromJson(JsonNode node);
    }

    /**
     * Converts one field between its text form and a value; fieldFromString creates the class
     * named by a JsonConvert annotation and passes it a holder pre-filled with a new instance of
     * the field type.
     */
    public interface JsonStringConv<T> {
        void fromStr(Miscs.SimpleObject<T> holder,String value);
        String toStr(T value);
    }

    /**
     * Converts a packed ARGB color int to hex text and back through Android's Color helpers.
     */
    public static class JsonColor implements JsonStringConv<Integer> {
        @Override
        public void fromStr(Miscs.SimpleObject<Integer> holder, String value) {
            holder.Value= Color.parseColor(value);
        }

        @Override
        public String toStr(Integer val) {
            int alpha = Color.alpha(val);
            int red = Color.red(val);
            int green = Color.green(val);
            int blue = Color.blue(val);
            // A zero alpha channel gives the six-digit form: 0x00102030 becomes "#102030", while
            // 0xFF102030 becomes "#ff102030".
            if(alpha==0)
                return String.format("#%02x%02x%02x", red, green, blue);
            else
                return String.format("#%02x%02x%02x%02x", alpha, red, green, blue);
        }
    }

    /**
     * Kind of value a JsonNode holds; INTEGER values are stored as Long and FLOAT values as
     * Double.
     */
    public enum JsonDataType {
        NULL,
        BOOLEAN,
        INTEGER,
        FLOAT,
        STRING,
        OBJECT,
        ARRAY
    }

    /**
     * Callback for JsonNode.forEach, which passes each visited child and the caller's tag.
     */
    public interface ForEach {
        public boolean doEnum(JsonNode node, Object tag);
    }

    /**
     * A JsonNode that carries a member name; JsonNode.add(JsonNode) stores that name as the key
     * when the node is added to an OBJECT.
     */
    public static class NamedNode extends JsonNode {
        private String Name;

        @Override
        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public NamedNode(String name) {
            this.Name = name;
        }

        /**
         * Deep-copies node, keeping the name only when node is itself named; otherwise the name
         * stays null.
         */
        public NamedNode(JsonNode node) {
            super(node);
            if (node instanceof NamedNode) {
                this.Name = node.getName();
            }
        }
    }

    /**
     * Cursor over a delimiter-separated path that byPath and forcePath consume one segment at a
     * time.
     */
    private static class NamePath {
        public String Path;
        public char Delimiter;

        public boolean hasNext() {
            return (!(Path == null)) && (Path.length() > 0);
        }

        /**
         * Removes the first segment from Path and returns its name part, reporting any trailing
         * bracket through arrayIndex. Example: "a/b[2]/c" first gives "a" with first false, then
         * "b" with first true and second 2, leaving "c".
         */
        public String decodeFirst(Miscs.MultiObject<Boolean, Integer> arrayIndex) {
            int pos = Path.indexOf(Delimiter);
            String name;
            if (pos != -1) {
                name = Path.substring(0, pos);
                Path = Path.substring(pos + 1, Path.length());
            } else {
                name = Path;
                Path = "";
            }
            // The text between '[' and the closing ']' is the index; an empty "[]" is reported as
            // -1.
            if (name.endsWith("]")) {
                pos = name.indexOf('[');
                String sub = name.substring(pos + 1, name.length() - 1);
                name = name.substring(0, pos);
                arrayIndex.first = true;
                // arrayIndex.second is written only when the segment has brackets, so callers read
                // it only when first is true.
                if (sub.length() > 0) {
                    arrayIndex.second = Integer.parseInt(sub);
                } else {
                    arrayIndex.second = -1;
                }
            } else {
                arrayIndex.first = false;
            }
            return name;
        }
    }

    /**
     * Value always holds the member's JsonNode, typed as Object, so readers cast it back.
     */
    private static class NameValuePair {
        String Name;
        Object Value;

        public NameValuePair(String name, Object value) {
            Name = name;
            Value = value;
        }
    }

    /**
     * Payload of an ARRAY node, holding JsonNode elements.
     */
    private static class ValueArray extends ArrayList<Object> {
    }

    /**
     * Payload of an OBJECT node, keeping members in insertion order and allowing repeated names.
     */
    private static class NameValuePairs extends ArrayList<NameValuePair> {
    }

    /**
     * Fills node from a Java value: null, Boolean, Number, Date, String and JsonNode map to
     * scalars or copies, arrays and ArrayList to ARRAY, and any other object to an OBJECT built
     * from its fields.
     */
    private static void toJson(Object object, JsonNode node) throws Exception {
        if (object == null) {
            node.setDataType(JsonDataType.NULL);
        } else if (object instanceof Boolean) {
            node.setValue((Boolean) object);
        } else if (object instanceof Number) {
            node.setValue((Number) object);
        } else if (object instanceof Date) {
            node.setValue((Date) object);
        } else if (object instanceof String) {
            node.setValue((String) object);
        } else if (object instanceof JsonNode) {
            node.setValue((JsonNode) object);
        } else {
            Class<?> clazz = object.getClass();
            // isAssignableFrom matches ArrayList itself or its supertypes, so an object whose
            // class extends ArrayList is written through its declared fields instead.
            if (clazz.isArray() || clazz.isAssignableFrom(ArrayList.class)) {
                node.setDataType(JsonDataType.ARRAY);
                if (clazz.isArray()) {
                    for (int I = 0; I < Array.getLength(object); I++) {
                        JsonHelper.toJson(Array.get(object, I), node.add());
                    }
                } else {
                    for (int I = 0; I < ArrayList.class.cast(object).size(); I++) {
                        JsonHelper.toJson(ArrayList.class.cast(object).get(I), node.add());
                    }
                }
            } else {
                // getDeclaredFields lists only the class's own fields, so inherited public fields
                // are not written.
                Field[] fields = clazz.getDeclaredFields();
                node.setDataType(JsonDataType.OBJECT);
                for (Field field : fields) {
                    int modif = field.getModifiers();
                    if (Modifier.isPublic(modif) && !Modifier.isStatic(modif)) {
                        String name;
                        JsonName jn = field.getAnnotation(JsonName.class);
                        if (jn != null) {
                            name = jn.value();
                        } else {
                            name = field.getName();
                            // Field names beginning with '$' are skipped unless a JsonName
                            // annotation names them.
                            if (name.startsWith("$")) {
                                name = "";
                            }
                        }
                        if (name.length() > 0) {
                            // forcePath places the value, so a JsonName such as "info/age" creates
                            // an object "info" holding member "age".
                            JsonHelper.toJson(field.get(object), node.forcePath(name));
                        }
                    }
                }
            }
        }
    }
    /**
     * Builds an instance through the public no-argument constructor, returning null when there is
     * none or construction throws.
     */
    public static Object NewInstance(Class<?> baseCls){
        Object obj=null;
        Constructor<?> cons;
        try {
            // getConstructor finds only public constructors.
            cons = baseCls.getConstructor();
            if(!cons.isAccessible())
                cons.setAccessible(true);
            obj=cons.newInstance();
        } catch (Exception e) {
            obj=null;
        }
        return obj;
    }
    /**
     * Converts JSON text to the value stored in field: raw text for String-compatible types, a
     * converter result when the field has a JsonConvert annotation, an int for Integer-compatible
     * types, and the raw text otherwise.
     */
    private static Object fieldFromString(Field field,String value) {
        Class<?> clazz = field.getType();

        // Matches String and its supertypes such as Object and CharSequence, which therefore
        // receive the text unchanged.
        if(clazz.isAssignableFrom(String.class))
            return value;
        com.lorbedex.ddb.util.JsonConvert jconv =field.getAnnotation(com.lorbedex.ddb.util.JsonConvert.class);
        if(jconv!=null){
            JsonStringConv converter;
            try{
                Class<?> convClass=jconv.value();
                converter=(JsonStringConv) convClass.newInstance();
                // The holder starts with a fresh instance of the field type, or null when that
                // type has no public no-argument constructor, and the converter replaces its
                // Value.
                Miscs.SimpleObject<Object> objCreate=new Miscs.SimpleObject<>(NewInstance(clazz));
                converter.fromStr(objCreate,value);
                return objCreate.Value;
            }catch (Exception e){
                Log.e("转换失败","String==>"+clazz.getCanonicalName());
                return value;
            }
        }
        // Integer.parseInt throws for text that is not a plain integer, and the exception reaches
        // the caller.
        if(clazz.isAssignableFrom(Integer.class)){
            return Integer.parseInt(value);
        }



        Log.d("可疑的转换","String==>"+clazz.getCanonicalName());
        return value;
    }

    /**
     * Returns the type arguments of clazz's direct superclass; a class without a superclass, such
     * as Object or an interface, gives null.
     */
    private static Type[] getGenericTypes(Class<?> clazz) {
        Type superType = clazz.getGenericSuperclass();
        if (superType != null) {
            ParameterizedType ptype = (ParameterizedType) superType;
            return ptype.getActualTypeArguments();
        }
        return null;
    }

    /**
     * Reduces a reflection Type to a Class: a Class as is, a parameterized type to its raw class,
     * and generic array, type variable and wildcard types to null.
     */
    private static Class getTypeClass(Type type) {
        if (type == null) {
            return null;
        } else if (type instanceof Class){
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            Type rawType = ((ParameterizedType) type).getRawType();
            return (rawType instanceof Class<?>) ? (Class<?>) rawType : null;
        } else if (type instanceof GenericArrayType) {
            return null;
        } else if (type instanceof TypeVariable<?>) {
            return null;
        } else if (type instanceof WildcardType){
            return null;
        } else {
            String className = type == null ? "null" : type.getClass().getName();
            throw new IllegalArgumentException("Expected a Class, ParameterizedType, or "
                    + "GenericArrayType, but <" + type + "> is of type " + className);
        }
    }

    /**
     * Only array-typed fields are filled, with a new array built by objectFromJson; a field of any
     * other type keeps its value.
     */
    private static void fieldFromArray(Object object, Field field, JsonNode jsonNode) throws Exception {
        Class<?> clazz = field.getType();
        if (clazz.isArray()) {
            field.set(object,objectFromJson(jsonNode, clazz));
        }
    }

    /**
     * Fills an existing object from jsonNode: a JsonNode target receives a deep copy, a
     * JsonConvert target reads the node itself, and anything else has its public fields set from
     * matching members.
     */
    private static void objectFromJson(JsonNode jsonNode, Object object) throws Exception {
        if(object==null)
            return;
        if (object instanceof JsonNode) {
            ((JsonNode) object).setValue(jsonNode);
        } else if(object instanceof JsonConvert){
            ((JsonConvert)object).fromJson(jsonNode);
        }else {
            Class<?> clazz = object.getClass();
            // getFields includes inherited public fields, and each is looked up in the node under
            // its JsonName value or its own name.
            for (final Field field : clazz.getFields()) {
                JsonName jn = field.getAnnotation(JsonName.class);
                String name=jn!=null?jn.value():field.getName();
                // byPath with ignoreCase makes member lookup case-insensitive, and names
                // containing '/' reach nested nodes; absent members leave the field unchanged.
                JsonNode fieldNode = jsonNode.byPath(name, true);
                if (fieldNode != null) {
                    switch (fieldNode.getDataType()) {
                        case ARRAY: {
                            fieldFromArray(object,field,fieldNode);
                            break;
                        }
                        case OBJECT: {
                            // A non-null nested object is filled in place; otherwise a new
                            // instance of the field type is created, which gives null when the
                            // type lacks a public no-argument constructor.
                            Object tmp = field.get(object);
                            if (tmp != null) {
                                objectFromJson(fieldNode, tmp);
                            } else {
                                if(fieldNode.isObject())
                                    field.set(object, objectFromJson(fieldNode,field.getType()));
                            }
                            break;
                        }
                        case BOOLEAN: {
                            // setBoolean needs a field that accepts a boolean value.
                            field.setBoolean(object, fieldNode.toBoolean(false));
                            break;
                        }
                        // Long, long, Number and Object fields receive the long value, and String
                        // fields receive its text. Every other field type gets an int cast, so
                        // values beyond int range are truncated.
                        case INTEGER: {
                            Class<?> clazz_field=field.getType();
                            if(clazz_field.isAssignableFrom(Long.class) || clazz_field == long.class){
                                field.set(object,fieldNode.toInt(0));
                            }else if(clazz_field.isAssignableFrom(String.class)){
                                field.set(object,fieldNode.toString());
                            }
                            else{
                                field.set(object,(int)fieldNode.toInt(0));
                            }
                            break;
                        }
                        case FLOAT: {
                            // Whatever the field type, the value is passed as a double.
                            field.setDouble(object, fieldNode.toFloat(0.0));
                            break;
                        }
                        case STRING: {
                            field.set(object,fieldFromString(field,fieldNode.toString()));
                            break;
                        }
                        // A JSON null leaves the field's current value in place.
                        case NULL: {
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * A JSON array becomes a Java array of clazz's component type, or of clazz itself when clazz
     * is not an array type. Container elements are converted by this same method, and scalar
     * elements are converted to the component type. A JSON object becomes a new instance filled
     * from its fields. A scalar root returns null.
     */
    public static Object objectFromJson(JsonNode json, Class<?> clazz) throws Exception {
        Object object = null;
        if (json.isArray()) {
            // For an array target the element class is used, so objectFromJson(node, Foo[].class)
            // builds a Foo[].
            Class<?> compClass = clazz.getComponentType();
            if (compClass != null) {
                clazz = compClass;
            }
            object = Array.newInstance(clazz, json.getCount());
            for (int I = 0; I < json.getCount(); I++) {
                JsonNode item = json.get(I);
                Array.set(object, I, (item.isArray() || item.isObject()) ? objectFromJson(item, clazz) : scalarFromJson(item, clazz));
            }
        } else if (json.isObject()) {
            object = NewInstance(clazz);
            objectFromJson(json, object);
        }
        return object;
    }

    /**
     * Converts one scalar node to a boxed value of clazz; types not listed here give null.
     */
    private static Object scalarFromJson(JsonNode json, Class<?> clazz) {
        // A JSON null becomes null for reference types, while primitives fall through to the
        // converters and get their zero, so [1, "2", null] read as int[] gives 1, 2, 0.
        if (json.isNull() && !clazz.isPrimitive()) return null;
        if (clazz == String.class) return json.toString();
        if (clazz == boolean.class || clazz == Boolean.class) return json.toBoolean(false);
        if (clazz == int.class || clazz == Integer.class) return (int) json.toInt(0);
        if (clazz == long.class || clazz == Long.class) return json.toInt(0);
        if (clazz == short.class || clazz == Short.class) return (short) json.toInt(0);
        if (clazz == byte.class || clazz == Byte.class) return (byte) json.toInt(0);
        if (clazz == double.class || clazz == Double.class) return json.toFloat(0.0);
        if (clazz == float.class || clazz == Float.class) return (float) json.toFloat(0.0);
        return null;
    }

    /**
     * Parses the text into a tree, then maps it onto toClass; a scalar JSON root gives null.
     */
    public static Object fromStr(String jsonStr,Class<?> toClass) throws Exception {
        JsonNode jn = new JsonNode();
        jn.fromJson(jsonStr);
        return objectFromJson(jn, toClass);
    }

    public static Object fromFile(String fileName, Class<?> toClass) throws Exception {
        JsonNode jn = new JsonNode();
        jn.loadFromFile(fileName);
        return objectFromJson(jn, toClass);
    }

    /**
     * Fills an existing object instead of creating one, so fields absent from the file keep their
     * values.
     */
    public static void fromFile(String fileName, Object objToLoad) throws Exception {
        JsonNode jn = new JsonNode();
        jn.loadFromFile(fileName);
        objectFromJson(jn, objToLoad);
    }

    public static Object fromStream(InputStream iStream, Class<?> typeClass) throws Exception {
        JsonNode jn = new JsonNode();
        jn.loadFromStream(iStream);
        return objectFromJson(jn, typeClass);
    }

    /**
     * A top-level scalar comes back as raw text, so toStr("abc") returns abc without quotes, while
     * objects and arrays come back as JSON.
     */
    public static String toStr(Object fromObject) throws Exception {
        JsonNode jn = new JsonNode();
        JsonHelper.toJson(fromObject, jn);
        return jn.toString();
    }

    public static void toFile(Object fromObject, String fileName) throws Exception {
        JsonNode jn = new JsonNode();
        JsonHelper.toJson(fromObject, jn);
        jn.saveToFile(fileName);
    }

    public static void toStream(Object fromObject, OutputStream stream) throws Exception {
        JsonNode jn = new JsonNode();
        JsonHelper.toJson(fromObject, jn);
        jn.saveToStream(stream);
    }

    /**
     * Picks one of three text forms by the instant's milliseconds since the epoch; toDate parses
     * all three.
     */
    private static String DateToStr(Date srcDateTime) {

        long ms = srcDateTime.getTime();
        // A whole number of days (86400000 ms each) since the epoch is written as date only.
        if (ms % 86400000 == 0) {
            return new SimpleDateFormat("yyyy-MM-dd").format(srcDateTime);
        } else {
            // An instant within the first epoch day is written as time only, such as 3600000 ms as
            // an hour, minute, second and millisecond text.
            if (ms < 86400000) {
                return new SimpleDateFormat("HH:mm:ss:SSS").format(srcDateTime);
            } else {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").format(srcDateTime);
            }
        }
    }
}
