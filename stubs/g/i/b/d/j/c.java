package g.i.b.d.j;

// Stands in for the Tasks API's OnCompleteListener (obfuscated name): a(task) is onComplete.
public interface c {
    void a(g_2 task);
}
