/*
 * Carries an id, a name and a channel string as public fields, all filled by the constructor.
 */
package com.torvebex.powersale.Entity.other;

import java.io.Serializable;

public class Menu implements Serializable {

    public int id;
    public String name;
    public String channel;

    public Menu(int id, String name, String channel) {
        this.id = id;
        this.name = name;
        this.channel = channel;
    }
}
