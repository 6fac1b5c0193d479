/*
 * Stand-in backend (see StubServer): crystals, tasks, sign-in, gifts, cards, goods and invitations.
 */
package server;

class Tasks {

    static void install(StubServer s) {
        Tasks part = new Tasks();
        s.add(part);
    }
}
