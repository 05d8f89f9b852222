"""Writes values/public.xml so that aapt keeps the resource ids of the first commit's tables
(com/fennonex/game/R$id, R$drawable, com/fennonex/easypiano/R$style); each id of the table is also
declared, drawables and styles only where a resource of that name exists in the given res folders.
usage: public_ids.py <project res> <out> [-S <aar res>]..."""
import os, re, sys

src = 'src/main/java/'
def table(path):
    text = open(src + path, encoding='utf-8').read()
    return dict((m.group(1), int(m.group(2), 0)) for m in
                re.finditer(r'\b(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', text))

res_dirs = [sys.argv[1]] + [a for a in sys.argv[3:] if a != '-S']
drawables, styles = set(), {}
for rd in res_dirs:
    for sub in os.listdir(rd):
        for f in os.listdir(os.path.join(rd, sub)):
            if sub.startswith('drawable'):
                drawables.add(f.split('.')[0])
            if sub.startswith('values') and f.endswith('.xml'):
                text = open(os.path.join(rd, sub, f), encoding='utf-8').read()
                for n in re.findall(r'<style\s+name="([^"]+)"', text):
                    styles[n.replace('.', '_')] = n
                drawables.update(re.findall(r'<drawable\s+name="([^"]+)"', text))
                drawables.update(re.findall(r'<item\s+name="([^"]+)"\s+type="drawable"', text))

out = ['<?xml version="1.0" encoding="utf-8"?>', '<resources>']
for name, value in sorted(table('com/fennonex/game/R$id.java').items(), key=lambda kv: kv[1]):
    out.append('  <item type="id" name="%s"/>' % name)
    out.append('  <public type="id" name="%s" id="0x%08x"/>' % (name, value))
for name, value in sorted(table('com/fennonex/game/R$drawable.java').items(), key=lambda kv: kv[1]):
    if name in drawables:
        out.append('  <public type="drawable" name="%s" id="0x%08x"/>' % (name, value))
for name, value in sorted(table('com/fennonex/easypiano/R$style.java').items(), key=lambda kv: kv[1]):
    if name in styles:
        out.append('  <public type="style" name="%s" id="0x%08x"/>' % (styles[name], value))
out.append('</resources>')
open(sys.argv[2], 'w', encoding='utf-8').write('\n'.join(out) + '\n')
