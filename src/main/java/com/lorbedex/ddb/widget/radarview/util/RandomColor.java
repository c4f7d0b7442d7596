package com.lorbedex.ddb.widget.radarview.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class RandomColor {

    private HashMap<Integer, Integer> BrightColor = new HashMap();

    private HashMap<Integer, Integer> LightColor = new HashMap();


    {
        // All eleven colors start at use count 0, so during the first eleven tries only unused
        // colors are accepted.
        LightColor.put(0xffE84E40, 0);
        LightColor.put(0xffAB47BC, 0);
        LightColor.put(0xff7E57C2, 0);
        LightColor.put(0xff738FFE, 0);
        LightColor.put(0xff29B6F6, 0);
        LightColor.put(0xff26C6DA, 0);
        LightColor.put(0xff9CCC65, 0);
        LightColor.put(0xffD4E157, 0);
        LightColor.put(0xffFFCA28, 0);
        LightColor.put(0xffFF7043, 0);
        LightColor.put(0xff8D6E63, 0);
    }


    // Picks a random color whose use count does not exceed the current round, then counts the use.
    public int randomColor() {
        List<Integer> list = new ArrayList<>(LightColor.keySet());
        int arrage = 0, count = 0;
        while (true) {
            Random random = new Random();
            int value = list.get(random.nextInt(list.size()));
            arrage++;
            // After one try per color, the highest accepted use count rises by one on every further try;
            // with 11 colors, try 12 accepts count 1 or less and try 13 count 2 or less.
            if (arrage > list.size()) {
                count++;
            }
            if (LightColor.get(value) <= count) {
                LightColor.put(value, LightColor.get(value) + 1);
                return value;
            }
        }
    }
}
