/*
 * Loads quiz questions from a text resource and finds them by key. The resource is split on "&",
 * and each chunk goes through Pergunta.parsePergunta; chunks that give null are dropped. A lookup
 * compares a key such as "2>15>3" with each question's toString.
 */
package com.velriro.matematicaquiz;

import android.content.Context;

import java.util.LinkedList;

public class Biblioteca {

    LinkedList<Pergunta> perg;

    public Biblioteca() {
        perg = new LinkedList();
    }

    public boolean carregaBiblioteca(Context context, String file) {

        // Starts from an empty list, so reloading after a language change replaces the questions
        // instead of adding to them.
        perg = new LinkedList();
        String data = Utility.readFromResource(context, file);
        if (data == null)
            return false;

        String array[] = data.split("&");
        if (array == null)
            return false;

        for (String str : array) {

            Pergunta p = Pergunta.parsePergunta(str);
            if (p != null)
                perg.add(p);
        }
        return true;
    }

    public Pergunta getPergunta(int grau, int numero, int pos) {

        String indice = grau + ">" +
                numero + ">" +
                pos;
        return getPergunta(indice);
    }

    public Pergunta getPergunta(String indice) {

        // Linear scan in load order: the first exact match wins, and null means no question has
        // that key.
        for (Pergunta p : perg)
            if (indice.compareTo(p.toString()) == 0)
                return p;
        return null;
    }
}
