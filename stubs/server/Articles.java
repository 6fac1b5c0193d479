/*
 * Stand-in backend (see StubServer): posts (articles) of every kind, their comments, replies, likes, tips, shares, votes and PKs, the feeds and search.
 */
package server;

class Articles {

    static void install(StubServer s) {
        Articles part = new Articles();
        s.add(part);
    }
}
