/*
 * Keeps login state and the signed-in User in one private SharedPreferences file, shared through a
 * lazily created singleton. saveUser writes the User as Gson JSON and copies its account status
 * under a separate key. getUser parses that JSON back leniently but requires a single complete
 * document. Writes go through one shared Editor and apply asynchronously, while reads go straight
 * to the preferences.
 */
package com.v38s.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;
import com.v38s.models.User;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;

public class PrefManager {
    /**
     * Created by the first getInstance call and reused afterwards; the Context passed on later
     * calls is ignored.
     */
    public static PrefManager instance;
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor editor;
    public final Gson gson;

    public PrefManager(Context context) {
        // The application context is used so the singleton does not keep an Activity alive.
        prefs = context.getApplicationContext().getSharedPreferences("vashpay_pref", Context.MODE_PRIVATE);
        // One Editor serves every write, and each apply commits whatever changes it has pending.
        editor = prefs.edit();
        gson = new Gson();
    }

    /**
     * Synchronized so two threads cannot each create an instance.
     */
    public static synchronized PrefManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrefManager(context);
        }
        return instance;
    }

    public final void saveUser(User user) {
        // Null clears both keys, so getUser then returns null.
        if (user == null) {
            editor.remove("user").apply();
            editor.remove("status_akun").apply();
        } else {
            // Simpan object User
            editor.putString("user", gson.toJson(user)).apply();

            // Simpan statusnya secara manual
            editor.putString("status_akun", user.getStatusAkun()).apply();
        }
    }

    /**
     * Returns null when nothing is stored or the stored text is empty; parse failures and trailing
     * content throw JsonSyntaxException.
     */
    public final User getUser() {
        String userJson = prefs.getString("user", null);
        if (userJson == null) {
            return null;
        }
        TypeToken<User> userType = TypeToken.get(User.class);
        JsonReader reader = new JsonReader(new StringReader(userJson));
        Object parsed = null;
        boolean isEmpty = true;
        // Lenient mode relaxes JSON syntax during the read. It is reset in the finally block, so
        // the trailing-content check below runs strictly.
        reader.setLenient(true);
        try {
            // On blank text peek throws EOFException before isEmpty is cleared, which gives null.
            // An EOF later in the read finds isEmpty false and becomes a syntax error.
            reader.peek();
            isEmpty = false;
            parsed = gson.getAdapter(userType).read(reader);
        } catch (EOFException e) {
            // An empty document yields null
            if (!isEmpty) {
                throw new JsonSyntaxException(e);
            }
        } catch (IllegalStateException e) {
            throw new JsonSyntaxException(e);
        } catch (IOException e) {
            throw new JsonSyntaxException(e);
        } catch (AssertionError e) {
            // The AssertionError is rethrown with a prefixed message, keeping the original as
            // cause.
            throw new AssertionError("AssertionError (GSON 2.10.1): " + e.getMessage(), e);
        } finally {
            reader.setLenient(false);
        }
        // The trailing check runs only after a non-null parse. For example, one object followed by
        // a second object throws, while a stored JSON null returns null without the check.
        if (parsed != null) {
            try {
                // END_DOCUMENT marks the end of the document
                if (reader.peek() != JsonToken.END_DOCUMENT) {
                    throw new JsonSyntaxException("JSON document was not fully consumed.");
                }
            } catch (MalformedJsonException e) {
                throw new JsonSyntaxException(e);
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
        }
        // Primitive types are boxed before the cast
        Class<?> type = User.class;
        if (type == int.class) {
            type = Integer.class;
        } else if (type == float.class) {
            type = Float.class;
        } else if (type == byte.class) {
            type = Byte.class;
        } else if (type == double.class) {
            type = Double.class;
        } else if (type == long.class) {
            type = Long.class;
        } else if (type == char.class) {
            type = Character.class;
        } else if (type == boolean.class) {
            type = Boolean.class;
        } else if (type == short.class) {
            type = Short.class;
        } else if (type == void.class) {
            type = Void.class;
        }
        return (User) type.cast(parsed);
    }

    /**
     * Stored apart from the User, so it can be true while getUser returns null.
     */
    public final void setLoggedIn(boolean isLoggedIn) {
        editor.putBoolean("is_logged_in", isLoggedIn).apply();
    }

    public final boolean isLoggedIn() {
        return prefs.getBoolean("is_logged_in", false);
    }

    public final String getToken() {
        // Returns null when no token key has been stored.
        return prefs.getString("token", null);
    }


}
